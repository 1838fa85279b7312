// Stand-in for Tencent's SuperPlayer demo SuperPlayerView, as the app's build of it is called. There
// is no video decoder on this host: the view records the SuperPlayerModel it is handed, its play
// state and play mode, and shows the title and state on a black panel with a back control and a
// full-screen control, which call the activity's callbacks where the real player's controls do.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperPlayerView extends RelativeLayout {

    // The values of the library's SuperPlayerConst, which the callers compare with as literals.
    private static final int PLAYMODE_WINDOW = 1;
    private static final int PLAYMODE_FULLSCREEN = 2;
    private static final int PLAYMODE_FLOAT = 3;
    private static final int PLAYSTATE_PLAYING = 1;
    private static final int PLAYSTATE_PAUSE = 2;

    private final TextView mTitleView;
    private final TextView mStateView;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private SuperPlayerModel mCurrentModel;
    private int mPlayMode = PLAYMODE_WINDOW;
    /** The user's state: playing once a model is handed over, paused once reset. */
    private int mPlayState = PLAYSTATE_PAUSE;
    /** Set by onPause (the activity is away) until onResume; it leaves mPlayState as it is. */
    private boolean mHeld;
    private boolean mReleased;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView backView = new TextView(context);
        backView.setText("<");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(18);
        backView.setPadding(pad, pad, pad, pad);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackControl();
            }
        });
        topBar.addView(backView);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(16);
        mTitleView.setSingleLine(true);
        topBar.addView(mTitleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mStateView = new TextView(context);
        mStateView.setTextColor(Color.LTGRAY);
        mStateView.setTextSize(14);
        LayoutParams stateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stateParams.addRule(CENTER_IN_PARENT);
        addView(mStateView, stateParams);

        TextView fullScreenView = new TextView(context);
        fullScreenView.setText("[ ]");
        fullScreenView.setTextColor(Color.WHITE);
        fullScreenView.setTextSize(16);
        fullScreenView.setPadding(pad, pad, pad, pad);
        fullScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPlayMode(mPlayMode == PLAYMODE_FULLSCREEN ? PLAYMODE_WINDOW : PLAYMODE_FULLSCREEN);
            }
        });
        LayoutParams fullScreenParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fullScreenParams.addRule(ALIGN_PARENT_BOTTOM);
        fullScreenParams.addRule(ALIGN_PARENT_RIGHT);
        addView(fullScreenView, fullScreenParams);

        showState();
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /** Records the model and starts "playing" it: shows its title and the playing state. */
    public void playWithModel(SuperPlayerModel model) {
        mCurrentModel = model;
        mPlayState = PLAYSTATE_PLAYING;
        mHeld = false;
        mReleased = false;
        mTitleView.setText(model.title);
        showState();
    }

    public void onPause() {
        mHeld = true;
        showState();
    }

    public void onResume() {
        mHeld = false;
        showState();
    }

    /** Stops playback. */
    public void resetPlayer() {
        mPlayState = PLAYSTATE_PAUSE;
        showState();
    }

    public void release() {
        mReleased = true;
        showState();
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public void requestPlayMode(int playMode) {
        switchPlayMode(playMode);
    }

    /**
     * In the app's build of the player this sizes the mask laid over the full-screen controls; the
     * stand-in has no such mask, so there is nothing to size.
     */
    public void initLargeMusk(int width, int height) {
    }

    /**
     * The callers' contract: false means the player took the key and the activity stops there; true
     * lets the activity handle it. Back in full screen returns to the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayMode == PLAYMODE_FULLSCREEN) {
            switchPlayMode(PLAYMODE_WINDOW);
            return false;
        }
        return true;
    }

    private void onBackControl() {
        if (mPlayMode == PLAYMODE_FULLSCREEN) {
            switchPlayMode(PLAYMODE_WINDOW);
        } else if (mPlayMode == PLAYMODE_FLOAT) {
            mPlayMode = PLAYMODE_WINDOW;
            if (mPlayerViewCallback != null) {
                mPlayerViewCallback.onClickFloatCloseBtn();
            }
        } else if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onClickSmallReturnBtn();
        }
    }

    private void switchPlayMode(int playMode) {
        if (playMode == mPlayMode) {
            return;
        }
        int oldMode = mPlayMode;
        mPlayMode = playMode;
        if (mPlayerViewCallback == null) {
            return;
        }
        if (playMode == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStartFullScreenPlay();
        } else if (playMode == PLAYMODE_FLOAT) {
            mPlayerViewCallback.onStartFloatWindowPlay();
        } else if (oldMode == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStopFullScreenPlay();
        }
    }

    private void showState() {
        if (mReleased) {
            mStateView.setText("已释放");
        } else if (mCurrentModel == null) {
            mStateView.setText("");
        } else if (mPlayState == PLAYSTATE_PLAYING && !mHeld) {
            mStateView.setText("播放中");
        } else {
            mStateView.setText("已暂停");
        }
    }

    public interface OnSuperPlayerViewCallback {

        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }
}

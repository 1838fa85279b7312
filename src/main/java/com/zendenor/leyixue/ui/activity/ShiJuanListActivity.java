/*
 * Lists the pdf, doc and html files found in the baseApp folder under external storage, and lets
 * the user delete, send or open each one. refreshFiles rebuilds the shared files list from disk,
 * then either notifies FileAdapter and shows the list or shows the empty text. It runs on create,
 * after a confirmed delete, and on pull-to-refresh. Swiping a row shows a right-side menu whose
 * item position picks delete or send, and tapping a row hands the file to OpenFileActivity.
 * initViews must run before refreshFiles, because refreshFiles uses the refresh layout, adapter
 * and views that initViews assigns.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.MessageDialog;
import app.util.FileShareUtils;
import app.util.LogUtils;
import app.util.SpacingItemDecoration;

import com.zendenor.leyixue.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 试卷文件列表界面
 */
public class ShiJuanListActivity extends BaseActivity implements View.OnClickListener {
    public SwipeRecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;

    public LinearLayoutManager layoutManager;
    public FileAdapter adapter;
    /**
     * Single list read by FileAdapter and indexed by the menu listener; refreshFiles clears and
     * refills this same instance rather than replacing it.
     */
    public List<File> files = new ArrayList<>();
    /**
     * Built once when the activity is constructed: the external storage root followed by
     * "/baseApp".
     */
    public String folderPath = Environment.getExternalStorageDirectory() + "/baseApp";
    /**
     * Kept between calls to showDeleteDialog; only type 0 rewrites it, so any other type shows the
     * last text set.
     */
    public String message;
    /**
     * Created on first use and reused; each showDeleteDialog call replaces both button listeners,
     * so confirming deletes the file from the latest call.
     */
    public MessageDialog dialog;

    //菜单创建器，在Item要创建菜单的时候调用。
    public SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // One width shared by both menu items, so delete and send are equally wide.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // 高度 MATCH_PARENT：自适应高度，保持和Item一样高

            // 删除按钮
            SwipeMenuItem deleteItem = new SwipeMenuItem(ShiJuanListActivity.this)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.color_white))
                    .setBackgroundColor(getResources().getColor(R.color.color_red));

            // 分享按钮
            SwipeMenuItem shareItem = new SwipeMenuItem(ShiJuanListActivity.this)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setText("发送")
                    .setTextColor(getResources().getColor(R.color.color_white))
                    .setBackgroundColor(getResources().getColor(R.color.color_blue));

            //增加右边的菜单
            rightMenu.addMenuItem(deleteItem);//增加删除按钮
            // The order of adding sets each item's menu position: delete is 0 and send is 1, which
            // the switch in menuClickListener relies on.
            rightMenu.addMenuItem(shareItem);//增加发送按钮
        }
    };

    //菜单的点击监听
    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();//关闭被点击的菜单。
            menuBridge.getDirection();
            // position is the row's adapter position and indexes files directly, so files must
            // match what the adapter last showed.
            int menuPosition = menuBridge.getPosition();//菜单在Item中的位置：0删除，1发送
            switch (menuPosition) {
                case 0:
                    // Type 0 makes showDeleteDialog build the confirmation text from the file
                    // name.
                    showDeleteDialog(files.get(position), 0);
                    break;
                case 1:
                    // Sends the file's full path and its display name.
                    FileShareUtils.shareFile(ShiJuanListActivity.this, files.get(position).getPath(), files.get(position).getName());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the screen with no extras; the folder is fixed by folderPath.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShiJuanListActivity.class));
    }

    /**
     * 删除对话框
     */
    public final void showDeleteDialog(File file, int type) {
        // For example, a file named "a.pdf" gives the text "确认删除 a.pdf".
        if (type == 0) {
            message = String.format("%s%s", "确认删除 ", file.getName());
        }

        if (dialog == null) {
            dialog = MessageDialog.newInstance();
        }
        dialog.setMessage(message);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The result of delete is not checked; refreshFiles rescans the folder, so the
                // list shows whatever is actually on disk afterwards.
                file.delete();
                refreshFiles();
            }
        });
        // Shown with an empty fragment tag.
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void refreshFiles() {
        // Cleared first so that a rescan replaces the old entries instead of adding to them; if
        // the folder can't be read, the list ends up empty.
        files.clear();

        //根据文件夹路径获取文件
        if (folderPath != null && !TextUtils.isEmpty(folderPath)) {
            File folder = new File(folderPath);
            // A missing folder is only logged; listFiles then returns null, the loop is skipped
            // and the empty view is shown.
            if (!folder.exists()) LogUtils.logDebug(TAG, "【" + folderPath + " not exists】");
            File[] children = folder.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    File child = children[i];
                    //文件不能是文件夹，后缀为pdf doc html
                    if (!child.isDirectory() && (child.getPath().endsWith("pdf") || child.getPath().endsWith("doc")
                            || child.getPath().endsWith("html"))) {
                        files.add(child);
                    }
                }
            }
        }

        // Clears the spinner whether the scan came from a pull or from another caller.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        // The adapter is only notified when there are rows; when there are none the list is hidden
        // and the empty text is shown instead.
        if (files.size() > 0) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        ImageView backView = findViewById(R.id.iv_back);
        TextView titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipe_container);


        backView.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration decoration = new SpacingItemDecoration();
        // Adds a gap of 8 below each row through the shared spacing decoration.
        decoration.setBottom(8);
        recyclerView.addItemDecoration(decoration);
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(menuCreator);
        // 设置菜单Item点击监听。
        recyclerView.setOnItemMenuClickListener(menuClickListener);

        adapter = new FileAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshFiles runs at once on this thread and turns the spinner off again before
                // it returns.
                refreshLayout.setRefreshing(true);
                refreshFiles();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is wired to this listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shijuan_list);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        initViews();

        // The first scan runs after initViews, because refreshFiles needs the views and adapter it
        // sets up.
        refreshFiles();
    }


    /**
     * Holds no data of its own; it reads the outer files list on every call.
     */
    public class FileAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return files != null ? files.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            File file = files.get(position);
            viewHolder.titleView.setText(file.getName());

            // A new listener is set on each bind and captures the file for that position, so
            // recycled views open the right file.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.fromFile(file);

                    String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    OpenFileActivity.start(ShiJuanListActivity.this, extension, file.getPath(), Uri.fromFile(file).toString(), file.getName(), "");
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout parameters on the row layout's root are not
            // applied.
            View view = View.inflate(ShiJuanListActivity.this, R.layout.item_shijuan, null);
            return new FileViewHolder(view);
        }

        public class FileViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public FileViewHolder(View itemView) {
                super(itemView);
                // Only the title view is kept for binding; rows show just the file name.
                titleView = itemView.findViewById(R.id.tv_title);
                TextView timeView = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}

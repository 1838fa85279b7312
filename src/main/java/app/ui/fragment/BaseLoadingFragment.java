/*
 * Base fragment that gives its subclasses two shared API services and a lazily created loading
 * dialog. Showing and hiding the dialog both run a one-value Rx stream through
 * RxSchedulers.applySchedulers, and the dialog is touched only in the subscriber. Any error in
 * that stream is only logged.
 */
package app.ui.fragment;

import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;
import app.network.ApiService;
import app.util.LogUtils;
import com.zendenor.leyixue.ui.activity.BaseActivity;

import rx.Observable;
import app.rx.RxSchedulers;

public class BaseLoadingFragment extends Fragment {
    /**
     * Both are read once from BaseActivity when this class initializes.
     */
    public static final ApiService apiService = BaseActivity.apiService;
    public static final ApiService tikuApiService = BaseActivity.tikuApiService;
    /**
     * Created on the first showLoadingDialog call and reused after that. Stays null until then.
     */
    public LoadingDialog loadingDialog;

    /**
     * The emitted value is not used. The dismiss is skipped when the dialog was never created or
     * is already hidden.
     */
    private void hideLoading(Integer ignored) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void handleError(Throwable e) {
        LogUtils.logError(e);
    }

    public void hideLoadingDialog() {
        Observable.defer(BaseLoadingFragment::getLoaderTask)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::hideLoading, BaseLoadingFragment::handleError);
    }

    /**
     * The text is passed to the dialog only when it is first created. Later calls with other text
     * show that same dialog again: an open one is dismissed and then reopened.
     */
    private void showLoading(String text, Integer tag) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext(), text);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    public static void logRequestError(Throwable e) {
        LogUtils.logError(e);
    }

    public void showLoadingDialog(String text) {
        Observable.defer(BaseLoadingFragment::getLoaderTaskAsync)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(tag -> showLoading(text, tag), BaseLoadingFragment::logRequestError);
    }

    /**
     * Emits the single value 1, which serves only as a trigger for the subscriber.
     */
    public static Observable<Integer> getLoaderTask() {
        return Observable.just(1);
    }

    public static Observable<Integer> getLoaderTaskAsync() {
        return Observable.just(1);
    }

}

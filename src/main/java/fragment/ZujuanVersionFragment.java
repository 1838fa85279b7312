/*
 * Lists textbook versions and highlights the one whose id equals the version id stored in Prefs.
 * The activity supplies the list through setVersions or updateVersions, before or after the view
 * exists. showVersions does nothing until onCreateView has built the adapter, and onCreateView
 * then shows whatever list was set. A tap writes the version to Prefs, redraws the highlight,
 * shows the fragment's loading dialog and asks AiZuJuanActivity to save.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.TikuBanbenObj;
import com.zendenor.leyixue.ui.activity.AiZuJuanActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LoadingDialog;
import app.ui.fragment.BaseLoadingFragment;
import app.util.Prefs;

/**
 * Page 0 of AiZuJuanActivity: the textbook versions for the stored section, subject and grade.
 * A tap stores the version and saves the selection through the activity, which calls hideLoading
 * when the save returns.
 */
public class ZujuanVersionFragment extends BaseLoadingFragment {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public VersionAdapter adapter;

    /**
     * Starts empty rather than null. The setters may later store null, which getItemCount and
     * showVersions treat as empty.
     */
    public List<TikuBanbenObj> versions = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_zujuan_fragment0, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VersionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // Displays any list that was set before the view existed.
        showVersions();
        return view;
    }

    /**
     * The versions of a new section, subject or grade. The activity saves the selection right
     * after, so a stored version that is not in the list is replaced by the first one.
     */
    public void setVersions(List<TikuBanbenObj> versions) {
        this.versions = versions;
        // The size check runs first, so indexOfStored never walks a null or empty list. For
        // example, with versions A and B and a stored C, A becomes the stored version.
        if (versions != null && versions.size() > 0 && indexOfStored() < 0) {
            Prefs.setTikuBanbenId(versions.get(0).getId());
            Prefs.setTikuBanbenName(versions.get(0).getName());
        }
        showVersions();
    }

    /**
     * The versions for the stored defaults; only shown.
     */
    public void updateVersions(List<TikuBanbenObj> versions) {
        this.versions = versions;
        showVersions();
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Compares ids with TextUtils.equals, which also matches two nulls, and returns −1 when none
     * matches; versions must not be null here.
     */
    public final int indexOfStored() {
        for (int i = 0; i < versions.size(); i++) {
            if (TextUtils.equals(versions.get(i).getId(), Prefs.getTikuBanbenId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does nothing until the view exists; onCreateView shows the list given before that.
     */
    public final void showVersions() {
        // adapter is set in onCreateView along with emptyView and recyclerView, so a non-null
        // adapter means all three exist.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        boolean empty = versions == null || versions.size() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public class VersionAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // A null list shows as zero rows instead of failing.
            return versions != null ? versions.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_tiku, parent, false);
            return new VersionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VersionViewHolder viewHolder = (VersionViewHolder) holder;
            // Final so the click listener below captures this row's version.
            final TikuBanbenObj version = versions.get(position);
            viewHolder.titleView.setText(version.getName());
            // The stored id is read at bind time, so the notifyDataSetChanged after a tap moves
            // the highlight to the tapped row.
            boolean selected = TextUtils.equals(version.getId(), Prefs.getTikuBanbenId());
            viewHolder.titleView.setTextColor(getResources().getColor(selected ? R.color.color_blue : R.color.text));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.setTikuBanbenId(version.getId());
                    Prefs.setTikuBanbenName(version.getName());
                    notifyDataSetChanged();
                    // One dialog is created when first needed and reused on later taps.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getContext(), getString(R.string.load_tips));
                    }
                    // Shows the dialog before the save call below; that call casts the host to
                    // AiZuJuanActivity, so the fragment must be hosted by it.
                    loadingDialog.show();
                    ((AiZuJuanActivity) getActivity()).saveSelection(false);
                }
            });
        }

        public class VersionViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public VersionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}

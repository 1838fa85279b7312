/*
 * Shows a picker dialog with a three-column grid of NianjiObj items and a second list of BanBenObj
 * items whose header label is hidden. Callers fill gradeList and the click listeners before the
 * view is built, because the adapters read those fields when rows bind and when rows are tapped.
 * Tapping a grade writes four of its values into Prefs and then calls gradeClickListener. Tapping
 * a banben row stores its K12 id and then calls banbenClickListener. The grade whose name equals
 * the name saved in Prefs is drawn selected, so the last choice shows when the dialog opens again.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.BanBenObj;
import com.zendenor.leyixue.support.api.models.bean.NianjiObj;

import app.util.Prefs;
import app.util.SpacingItemDecoration;

import java.util.List;

public class GradeDialog extends DialogFragment {
    /**
     * Only used in onCreateView, and only when non-empty; a null or empty title leaves the header
     * text from the layout.
     */
    public String title;
    public TextView banbenLabel;
    public RecyclerView gradeRecycler;
    public RecyclerView banbenRecycler;
    /**
     * The setter stores the caller's list reference, and rows read it at bind time; a null list
     * gives zero rows.
     */
    public List<NianjiObj> gradeList;
    /**
     * There is no setter here; while this is null the second list has zero rows.
     */
    public List<BanBenObj> banbenList;
    /**
     * Called with no null check after the Prefs writes, so it must be set before any grade is
     * tapped; it can read the new selection from Prefs.
     */
    public View.OnClickListener gradeClickListener;
    public View.OnClickListener banbenClickListener;

    public static GradeDialog newInstance() {
        return new GradeDialog();
    }

    public GradeDialog() {
    }

    public void setGradeList( List< NianjiObj > gradeList){
        this.gradeList = gradeList;
    }

    public void setGradeClickListener(View.OnClickListener listener) {
        gradeClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the window title bar and applies the dialog_soft_input theme to the dialog.
        setStyle(STYLE_NO_TITLE, R.style.dialog_soft_input);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_k12_nianji, container,
                false);
        TextView titleView = root.findViewById(R.id.dialog_title);
        banbenLabel = root.findViewById(R.id.tv_banben);
        gradeRecycler = root.findViewById(R.id.recycleview);
        banbenRecycler = root.findViewById(R.id.recycleview_banben);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        gradeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        gradeRecycler.setAdapter(new GradeNianjiAdapter());
        // One decoration object with a bottom spacing of 2 is added to both lists.
        SpacingItemDecoration decoration = new SpacingItemDecoration();
        decoration.setBottom(2);
        gradeRecycler.addItemDecoration(decoration);
        // This grid manager replaces the linear one set above, so grades lay out three per row,
        // top to bottom; for example seven grades fill rows of 3, 3 and 1.
        gradeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3,
                RecyclerView.VERTICAL, false));

        banbenRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        banbenRecycler.setAdapter(new GradeBanbenAdapter());
        banbenRecycler.addItemDecoration(decoration);
        // Hides only the label; the second list stays in the layout and shows whatever banbenList
        // holds.
        banbenLabel.setVisibility(View.GONE);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its background can be made transparent here and
        // only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    public class GradeNianjiAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_nianji_dialog_nianji, null);
            return new GradeNianjiHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GradeNianjiHolder holder = (GradeNianjiHolder) viewHolder;
            NianjiObj nianji = gradeList.get(position);
            holder.nameView.setText(nianji.getName());
            // The compare is null-safe, and only a row whose name equals the saved name is marked
            // selected.
            holder.nameView.setSelected(TextUtils.equals(nianji.getName(), Prefs.getYunkeNianjiName()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All four values are saved before the callback runs, so the listener already
                    // sees the new selection in Prefs.
                    Prefs.setYunkeNianjiK12Id(nianji.getK12Id());
                    Prefs.setYunkeNianjiName(nianji.getName());
                    Prefs.setYunkeXueduanId(nianji.getXueduan());
                    Prefs.setYunkeBanbenId(nianji.getBanbenId());
                    gradeClickListener.onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Recomputed on each call, so a list assigned before the adapter is attached is picked
            // up at layout.
            return gradeList != null ? gradeList.size() : 0;
        }

        public class GradeNianjiHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public GradeNianjiHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_nianji);
            }
        }
    }

    public class GradeBanbenAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_nianji_dialog_xueduan, null);
            return new GradeBanbenHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GradeBanbenHolder holder = (GradeBanbenHolder) viewHolder;
            BanBenObj banben = banbenList.get(position);
            holder.nameView.setText(banben.getName());
            // Each row hides its nested list, leaving only the name visible.
            holder.innerRecycler.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is saved before the callback so the listener can read it from Prefs.
                    Prefs.setBanbenK12Id(banben.getK12Id());
                    banbenClickListener.onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return banbenList != null ? banbenList.size() : 0;
        }

        public class GradeBanbenHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public RecyclerView innerRecycler;

            public GradeBanbenHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_xueduan);
                innerRecycler = itemView.findViewById(R.id.recyclerview);
            }
        }
    }
}

/*
 * Shows a picker dialog with a three-column grid of XuekeObj items and a second list of BanBenObj
 * items whose label is hidden. The header always shows a fixed string. Callers assign subjectList
 * and the listeners before the view is built, since rows read them at bind and tap time. Tapping a
 * subject saves its K12 id and name in Prefs and calls subjectClickListener. Tapping a banben row
 * saves its K12 id and calls banbenClickListener. The subject whose name equals the saved name is
 * drawn selected.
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
import com.zendenor.leyixue.support.api.models.bean.XuekeObj;

import app.util.Prefs;
import app.util.SpacingItemDecoration;

import java.util.List;

public class SubjectDialog extends DialogFragment {
    /**
     * When non-empty, this is written into banbenLabel, not the header. That label is hidden later
     * in onCreateView.
     */
    public String title;
    public TextView titleView;
    public TextView banbenLabel;
    public RecyclerView subjectRecycler;
    public RecyclerView banbenRecycler;
    /**
     * The stored reference is read at bind time; a null list shows zero rows.
     */
    public List< XuekeObj > subjectList;
    /**
     * With no setter here, this stays null and the second list stays empty unless the field is
     * assigned directly.
     */
    public List< BanBenObj > banbenList;
    /**
     * Invoked without a null check after the Prefs writes, so it must be set before a subject row
     * can be tapped.
     */
    public View.OnClickListener subjectClickListener;
    public View.OnClickListener banbenClickListener;

    public static SubjectDialog newInstance() {
        return new SubjectDialog();
    }

    public SubjectDialog() {
    }

    public void setSubjectList(List< XuekeObj > subjectList) {
        this.subjectList = subjectList;
    }

    public void setSubjectClickListener(View.OnClickListener listener) {
        subjectClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_soft_input);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_k12_nianji, container,
                false);
        titleView = root.findViewById(R.id.dialog_title);
        banbenLabel = root.findViewById(R.id.tv_banben);
        subjectRecycler = root.findViewById(R.id.recycleview);
        banbenRecycler = root.findViewById(R.id.recycleview_banben);

        if (!TextUtils.isEmpty(title)) {
            banbenLabel.setText(title);
        }

        subjectRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        subjectRecycler.setAdapter(new SubjectXuekeAdapter());
        // A single decoration with a bottom spacing of 2 serves both lists.
        SpacingItemDecoration decoration = new SpacingItemDecoration();
        decoration.setBottom(2);
        subjectRecycler.addItemDecoration(decoration);
        // This replaces the linear manager above, giving three columns; for example five subjects
        // fill one row of 3 and one of 2.
        subjectRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3,
                RecyclerView.VERTICAL, false));

        banbenRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        banbenRecycler.setAdapter(new SubjectBanbenAdapter());
        banbenRecycler.addItemDecoration(decoration);
        // Set after the title check, so the header shows this fixed text whatever title holds.
        titleView.setText("选择学科");
        banbenLabel.setVisibility(View.GONE);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is available by onStart; a transparent background leaves only the layout's
        // drawn shape visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    public class SubjectXuekeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_nianji_dialog_nianji, null);
            return new SubjectXuekeHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SubjectXuekeHolder holder = (SubjectXuekeHolder) viewHolder;
            XuekeObj subject = subjectList.get(position);
            holder.nameView.setText(subject.getName());
            // Null-safe name match against the saved name decides the selected state, so the saved
            // subject is highlighted on every bind.
            holder.nameView.setSelected(TextUtils.equals(subject.getName(), Prefs.getYunkeXueKeName()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both values are saved first, so subjectClickListener can read the new choice
                    // from Prefs.
                    Prefs.setYunkeXueKeK12Id(subject.getK12Id());
                    Prefs.setYunkeXueKeName(subject.getName());
                    subjectClickListener.onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return subjectList != null ? subjectList.size() : 0;
        }

        public class SubjectXuekeHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public SubjectXuekeHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_nianji);
            }
        }
    }

    public class SubjectBanbenAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_nianji_dialog_xueduan, null);
            return new SubjectBanbenHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SubjectBanbenHolder holder = (SubjectBanbenHolder) viewHolder;
            BanBenObj banben = banbenList.get(position);
            holder.nameView.setText(banben.getName());
            // Every row hides its nested list, so only the name text is shown.
            holder.innerRecycler.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored before the callback runs.
                    Prefs.setBanbenK12Id(banben.getK12Id());
                    banbenClickListener.onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return banbenList != null ? banbenList.size() : 0;
        }

        public class SubjectBanbenHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public RecyclerView innerRecycler;

            public SubjectBanbenHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_xueduan);
                innerRecycler = itemView.findViewById(R.id.recyclerview);
            }
        }
    }
}

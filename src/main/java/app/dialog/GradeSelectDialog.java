/*
 * Shows a two-level chooser: each phase row holds a three-column grid of its grades, and a second
 * list shows editions. Callers pass lists and listeners through the setters before the view is
 * built, and the adapters read the outer lists at bind time. A tap writes the chosen ids into
 * Prefs first and then calls the matching listener with the tapped view, so listeners read the
 * choice from Prefs rather than from the argument. The toggle swaps which list is visible and the
 * title, tracked by showingEditions.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.util.Prefs;
import app.util.SpacingItemDecoration;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.Edition;
import com.zendenor.leyixue.support.api.models.bean.Grade;
import com.zendenor.leyixue.support.api.models.bean.Pharse;
import com.zendenor.leyixue.support.api.models.bean.PharseGrade;

import java.util.List;

public class GradeSelectDialog extends DialogFragment {

    public TextView titleView;
    public TextView editionToggle;

    public RecyclerView phaseRecycler;
    public RecyclerView editionRecycler;
    /**
     * False while the phase list is the one meant to be visible; each toggle tap flips it after
     * updating visibility and title.
     */
    public boolean showingEditions;
    /**
     * Replaces the toggle's layout text only when non-empty, and is read once, when the view is
     * created.
     */
    public String toggleText;

    public List<PharseGrade> phaseGrades;
    public List<Edition> editions;

    public OnClickListener gradeClickListener;
    public OnClickListener editionClickListener;

    public static GradeSelectDialog newInstance() {
        return new GradeSelectDialog();
    }

    /**
     * These setters only store values and call no notify, so lists replaced after the view exists
     * show up only when the adapters next bind.
     */
    public void setEditionClickListener(OnClickListener listener) {
        editionClickListener = listener;
    }
    
    public void setEditions(List<Edition> editions) {
        this.editions = editions;
    }

    public void setGradeClickListener(OnClickListener listener) {
        this.gradeClickListener = listener;
    }

    public void setPhaseGrades(List<PharseGrade> pharseGrades) {
        this.phaseGrades = pharseGrades;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_soft_input);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.dialog_k12_nianji, container, false);
        
        titleView = root.findViewById(R.id.dialog_title);
        editionToggle = root.findViewById(R.id.tv_banben);

        phaseRecycler = root.findViewById(R.id.recycleview);
        editionRecycler = root.findViewById(R.id.recycleview_banben);

        // The toggle starts hidden; its click handler below has effect only once the toggle is
        // made visible.
        editionToggle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(toggleText)) {
            editionToggle.setText(toggleText);
        }

        phaseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        phaseRecycler.setAdapter(new PhaseAdapter());

        // The same decoration instance is added to both lists, so both get identical bottom
        // spacing.
        SpacingItemDecoration decoration = new SpacingItemDecoration();
        decoration.setBottom(2);

        phaseRecycler.addItemDecoration(decoration);

        editionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        editionRecycler.setAdapter(new EditionAdapter());
        editionRecycler.addItemDecoration(decoration);

         editionToggle.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Trace from the initial false: phases become GONE, editions VISIBLE, the edition
                 // caption is set, then the flag turns true; a second tap reverses every step.
                 // Visibility and title are computed from the old value, so the flip must stay
                 // last.
                 phaseRecycler.setVisibility(showingEditions ? View.VISIBLE : View.GONE);
                 editionRecycler.setVisibility(showingEditions ? View.GONE : View.VISIBLE);

                 titleView.setText(showingEditions ? "选择年级" : "选择版本");
                 showingEditions = !showingEditions;
             }
         });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public class PhaseAdapter extends RecyclerView.Adapter {

        @Override
        public PhaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View item = View.inflate(getActivity(), R.layout.item_nianji_dialog_xueduan, null);

            return new PhaseViewHolder(item);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PhaseViewHolder phaseHolder = (PhaseViewHolder) holder;

            // Only reached for positions below getItemCount, which is zero for a null list, so
            // phaseGrades is non-null here.
            final PharseGrade pharseGrade = phaseGrades.get(position);

            phaseHolder.labelView.setText(pharseGrade.getPharse().getPharseName());

            // A fresh grid layout manager and GradeAdapter are made on every bind, so a recycled
            // row drops the previous phase's grades; with three columns, seven grades fill rows of
            // 3, 3 and 1.
            phaseHolder.gradeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));

            GradeAdapter gradeAdapter = new GradeAdapter();
            gradeAdapter.setData(pharseGrade.getGradeList(), pharseGrade.getPharse());

            phaseHolder.gradeRecycler.setAdapter(gradeAdapter);
        }

        @Override
        public int getItemCount() {
            return phaseGrades != null ? phaseGrades.size() : 0;
        }

        public class PhaseViewHolder extends ViewHolder {

            public TextView labelView;
            public RecyclerView gradeRecycler;

            public PhaseViewHolder(View itemView) {
                super(itemView);

                labelView = itemView.findViewById(R.id.tv_xueduan);
                gradeRecycler = itemView.findViewById(R.id.recyclerview);
            }
        }
    }

    /**
     * Grid for one phase; keeps the phase so a tap can store its id next to the grade id.
     */
    public class GradeAdapter extends RecyclerView.Adapter {

        public Pharse pharse;
        public List<Grade> grades;

        @Override
        public GradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = View.inflate(getActivity(), R.layout.item_nianji_dialog_nianji, null);

            return new GradeViewHolder(item);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GradeViewHolder gradeHolder = (GradeViewHolder) holder;
            final Grade grade = grades.get(position);

            gradeHolder.labelView.setText(grade.getGradeName());
            // Highlights the grade whose id equals the stored grade id; TextUtils.equals is
            // null-tolerant, so two null ids also match. Only the grade id is compared, so the
            // same grade id under two phases is lit in both.
            gradeHolder.labelView.setSelected(TextUtils.equals(Prefs.getGradeId(), grade.getGradeId()));

            gradeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both ids are written before the listener runs so it can read the new
                    // selection from Prefs; gradeClickListener must be set before any tap, as it
                    // is called without a null check.
                    Prefs.setGradeId(grade.getGradeId());
                    Prefs.setPharseId(pharse.getPharseId());

                    gradeClickListener.onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return grades != null ? grades.size() : 0;
        }

        public void setData(List<Grade> grades, Pharse pharse) {
            this.grades = grades;
            this.pharse = pharse;
            // When setData runs from the phase bind the adapter is not yet attached, so this
            // notify matters only for later calls.
            notifyDataSetChanged();
        }

        public class GradeViewHolder extends ViewHolder  {

            public TextView labelView;

            public GradeViewHolder(View itemView) {
                super(itemView);

                labelView = itemView.findViewById(R.id.tv_nianji);
            }
        }
    }

    /**
     * Reuses the phase row layout with its nested list hidden, so each edition row is a plain
     * label.
     */
    public class EditionAdapter extends RecyclerView.Adapter {


        @Override
        public EditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View item = View.inflate(getActivity(), R.layout.item_nianji_dialog_xueduan, null);

            return new EditionViewHolder(item);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            EditionViewHolder editionHolder = (EditionViewHolder) holder;

            final Edition edition = editions.get(position);

            editionHolder.labelView.setText(edition.getEditionName());
            editionHolder.recyclerView.setVisibility(View.GONE);

            editionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores only the edition id, then calls editionClickListener, which must be
                    // set beforehand because it is called without a null check.
                    Prefs.setEditionId(edition.getEditionId());
                    editionClickListener.onClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return editions != null ? editions.size() : 0;
        }

        public class EditionViewHolder extends ViewHolder {

            public TextView labelView;
            public RecyclerView recyclerView;

            public EditionViewHolder(View itemView) {
                super(itemView);

                labelView = itemView.findViewById(R.id.tv_xueduan);
                recyclerView = itemView.findViewById(R.id.recyclerview);
            }
        }
    }
}

/*
 * Bottom sheet listing subjects one per row with dividers, reusing the grade chooser's layout with
 * a fixed title and the toggle hidden. Subjects and the listener are stored by the setters before
 * showing, and the adapter reads the list at bind time. A tap hands the subject's name and id to
 * the listener, which decides whether to dismiss, since the dialog itself never does. onStart
 * places the window at the bottom at full display width.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.Subject;

import java.util.List;

import app.listener.SubjectSelectListener;

import androidx.recyclerview.widget.DividerItemDecoration;

public class SubjectSelectDialog extends DialogFragment {

    public TextView titleView;
    public TextView editionToggle;

    public RecyclerView subjectRecycler;

    /**
     * Read on each bind; a null list shows no rows.
     */
    public List<Subject> subjects;

    /**
     * Must be set before any tap, since rows call it without a null check.
     */
    public SubjectSelectListener subjectListener;

    public static SubjectSelectDialog newInstance() {
        return new SubjectSelectDialog();
    }

    public void setSubjectListener(SubjectSelectListener listener) {
        this.subjectListener = listener;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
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

        subjectRecycler = root.findViewById(R.id.recycleview);
        RecyclerView editionRecycler = root.findViewById(R.id.recycleview_banben);

        subjectRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        subjectRecycler.setAdapter(new SubjectAdapter());
        // A vertical DividerItemDecoration draws a line after each row.
        subjectRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // This fixed title replaces whatever the shared layout holds.
        titleView.setText("选择学科");
        editionToggle.setVisibility(View.GONE);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        // Width is the display's pixel width, written back with the bottom gravity so the sheet
        // spans the screen.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        getDialog().getWindow().setAttributes(lp);
    }


    public class SubjectAdapter extends RecyclerView.Adapter {

        @Override
        public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false keeps the item layout's own width
            // and height parameters, which an inflate with a null parent would drop.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_subject,
                parent, false);

            return new SubjectViewHolder(item);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            SubjectViewHolder subjectHolder = (SubjectViewHolder) holder;

            // Position is below getItemCount, so subjects is non-null here.
            final Subject subject = subjects.get(position);

            subjectHolder.labelView.setText(subject.getSubjectName());
            subjectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name is passed first and id second.
                    subjectListener.onSubjectSelected(subject.getSubjectName(), subject.getSubjectId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return subjects != null ? subjects.size() : 0;
        }

        public class SubjectViewHolder extends ViewHolder {

            public TextView labelView;

            public SubjectViewHolder(View itemView) {
                super(itemView);

                labelView = itemView.findViewById(R.id.tv_nianji);
            }
        }
    }
}

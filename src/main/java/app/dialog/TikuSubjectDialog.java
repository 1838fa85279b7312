/*
 * Top-anchored chooser that lists sections, each with a four-column grid of its subjects. Sections
 * and a listener are stored before showing, and the outer adapter builds a fresh inner adapter per
 * section on every bind. The section and subject ids stored in Prefs decide which cell is lit, and
 * a tap reports both ids and names to the listener without writing Prefs or dismissing. Window
 * placement is set in onActivityCreated and the background cleared again in onStart; the back icon
 * dismisses.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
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
import com.zendenor.leyixue.support.api.models.bean.TikuXueduanObj;
import com.zendenor.leyixue.support.api.models.bean.TikuXuekeObj;
import com.zendenor.leyixue.ui.activity.AiZuJuanActivity;

import java.util.List;

public class TikuSubjectDialog extends DialogFragment {

	public RecyclerView sectionRecycler;

	/**
	 * Read at bind time; a null list shows no rows.
	 */
	public List<TikuXueduanObj> sections;
	/**
	 * Must be set before any tap, as cells call it with no null check.
	 */
	public AiZuJuanActivity.SubjectListener subjectListener;

	public static TikuSubjectDialog newInstance() {
        return new TikuSubjectDialog();
    }

    public void setSections(List<TikuXueduanObj> sections) {
    	this.sections = sections;
    }

    public void setSubjectListener(AiZuJuanActivity.SubjectListener listener) {
    	this.subjectListener = listener;
    }

    @Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Lets the dialog be cancelled, for example by the back key.
		setCancelable(true);

		Window window = getDialog().getWindow();
		window.setGravity(Gravity.TOP); // 此处可以设置dialog显示的位置
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Full width with height fitting the content; the dialog and its window already exist by
		// this callback, since the dialog is created before it.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        View root = inflater.inflate(R.layout.dialog_tiku_subject, container, false);

        ImageView backView = root.findViewById(R.id.iv_back);

        sectionRecycler = root.findViewById(R.id.recycleview);

        sectionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        sectionRecycler.setAdapter(new XueduanAdapter());

        SpacingItemDecoration decoration = new SpacingItemDecoration();
        decoration.setBottom(2);

        sectionRecycler.addItemDecoration(decoration);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return root;
    }


    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


	public class XueduanAdapter extends RecyclerView.Adapter {

		@Override
		public XueduanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			View item = View.inflate(getActivity(), R.layout.item_nianji_dialog_xueduan, null);
			return new XueduanViewHolder(item);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			XueduanViewHolder sectionHolder = (XueduanViewHolder) holder;

			TikuXueduanObj section = sections.get(position);

			sectionHolder.labelView.setText(section.getPharseName());

			// Four columns per section, so nine subjects fill rows of 4, 4 and 1; a new layout
			// manager and adapter on each bind replace whatever a recycled row held.
			sectionHolder.childRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));

			XuekeAdapter xuekeAdapter = new XuekeAdapter();
			xuekeAdapter.setSubjects(section.getSubjectList());
			// setSubjects runs before the adapter is attached, so its notify reaches no list; both
			// values are in place before the first bind reads them.
			xuekeAdapter.setPhase(section.getPharseId(), section.getPharseName());

			sectionHolder.childRecycler.setAdapter(xuekeAdapter);

			SpacingItemDecoration decoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.view_space_normal));
			decoration.setBottom(getResources().getDimensionPixelSize(R.dimen.view_space_normal));

			// A recycled holder keeps the decoration it got at its first bind.
			if (sectionHolder.childRecycler.getItemDecorationCount() == 0) {
				sectionHolder.childRecycler.addItemDecoration(decoration);
			}
		}

		@Override
		public int getItemCount() {
			return sections != null ? sections.size() : 0;
		}

		public class XueduanViewHolder extends ViewHolder {

			public TextView labelView;
			public RecyclerView childRecycler;

			public XueduanViewHolder(View itemView) {
				super(itemView);

				labelView = itemView.findViewById(R.id.tv_xueduan);
				childRecycler = itemView.findViewById(R.id.recyclerview);
			}
		}
	}
	
	/**
	 * Grid for one section; keeps the section id and name so a tap can report them with the
	 * subject.
	 */
	public class XuekeAdapter extends RecyclerView.Adapter {

		public List<TikuXuekeObj> subjects;
		public String phaseId;
		public String phaseName;

		@Override
		public XuekeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			View item = View.inflate(getActivity(), R.layout.item_tiku_subject_dialog, null);
			return new XuekeViewHolder(item);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			XuekeViewHolder subjectHolder = (XuekeViewHolder) holder;

			final TikuXuekeObj subject = subjects.get(position);

			subjectHolder.labelView.setText(subject.getSubjectName());
			// Both ids must match: a subject is lit only inside the section whose id equals the
			// stored section id, so the same subject id in two sections is lit once.
			// TextUtils.equals treats two nulls as equal.
			subjectHolder.labelView.setSelected(TextUtils.equals(phaseId, Prefs.getTikuXueduanId())
					&& TextUtils.equals(subject.getSubjectId(), Prefs.getTikuXuekeId()));

			subjectHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports section then subject, each as id then name; updating Prefs is left
					// to the listener.
					subjectListener.onSubjectSelected(phaseId, phaseName, subject.getSubjectId(), subject.getSubjectName());
				}
			});
		}

		@Override
		public int getItemCount() {
			return subjects != null ? subjects.size() : 0;
		}

		public void setSubjects(List<TikuXuekeObj> subjects) {
			this.subjects = subjects;
			notifyDataSetChanged();
		}

		public void setPhase(String phaseId, String phaseName) {
			this.phaseId = phaseId;
			this.phaseName = phaseName;
		}

		public class XuekeViewHolder extends ViewHolder {

			public TextView labelView;

			public XuekeViewHolder(View itemView) {
				super(itemView);

				labelView = itemView.findViewById(R.id.tv_subject);
			}
		}
	}
}

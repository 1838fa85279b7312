/*
 * Lets the user choose how many questions of each type go into a generated paper for a given
 * chapter, unit, grade, phase, subject and edition. onCreate reads those six ids from the intent,
 * initViews wires the difficulty radio group and list, and loadData asks the question-bank service
 * for per-type counts at the current difficulty. handleResponse keeps only types whose count is
 * above zero. Each row's plus, minus and text field write the chosen number into that type's
 * QtypeObj. The next button joins every nonzero pick into one path segment and opens a web page.
 * Changing difficulty reloads the list, which drops earlier picks.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.QtypeObj;
import com.zendenor.leyixue.support.api.models.response.QtypeListResponse;
import com.google.gson.JsonObject;

import app.util.Prefs;
import app.util.ToastUtils;
import app.rx.RxSchedulers;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class IntellectZujuanActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public QtypeAdapter adapter;

    /**
     * The same list object is handed to the adapter through setData. After a load it holds only
     * types with a positive count, and tv_next reads its needNum values.
     */
    public List<QtypeObj> qtypes = new ArrayList<>();

    public TextView emptyView;

    public String chapterOrder;
    public String unitOrder;
    public String gradeId;
    public String phaseId;
    public String subjectId;
    public String editionId;
    /**
     * Difficulty 0 to 5 from radio buttons rb0 to rb5, starting at 0. lastDiff keeps the previous
     * value so that rechecking the same level skips a reload.
     */
    public int diff;
    public int lastDiff;

    public static void start(Context context,String chapterOrder,String unitOrder,String gradeId,String phaseId,String subjectId,String editionId) {
        Intent starter = new Intent(context, IntellectZujuanActivity.class);
        starter.putExtra("chapterOrder",chapterOrder);
        starter.putExtra("unitOrder",unitOrder);
        starter.putExtra("gradeId",gradeId);
        // The phase id travels under the key "pharseId", which onCreate and the request both
        // reuse, so all three must stay spelled the same.
        starter.putExtra("pharseId",phaseId);
        starter.putExtra("subjectId",subjectId);
        starter.putExtra("editionId",editionId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intellect_zujuan);

        Intent intent = getIntent();
        chapterOrder = intent.getStringExtra("chapterOrder");
        unitOrder = intent.getStringExtra("unitOrder");
        gradeId = intent.getStringExtra("gradeId");
        phaseId = intent.getStringExtra("pharseId");
        subjectId = intent.getStringExtra("subjectId");
        editionId = intent.getStringExtra("editionId");

        initViews();
        loadData();
    }

    /**
     * qtypes is the same list the adapter holds, so clearing it also empties the adapter's data,
     * and the adapter is told. It is refilled only when the server reports success.
     */
    public final void loadData() {
        qtypes.clear();
        adapter.notifyDataSetChanged();

        JsonObject req = new JsonObject();
        req.addProperty("token", Prefs.getTikuToken());
        req.addProperty("chapterOrder",chapterOrder);
        req.addProperty("unitOrder",unitOrder);
        req.addProperty("gradeId",gradeId);
        req.addProperty("pharseId",phaseId);
        req.addProperty("subjectId",subjectId);
        req.addProperty("editionId",editionId);
        req.addProperty("diff",diff);
        // The loading indicator is hidden in both handleResponse and logError, so each outcome of
        // the call closes it.
        showLoading(getString(R.string.load_tips));

        tikuApiService.getQuestionCountsByType(req).compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> handleResponse(resp), e -> logError(e));
    }

    public void logError(Throwable e) {
        hideLoading();
        e.printStackTrace();
    }

    /**
     * Rows are added only when resp.success() is true. Otherwise the loading indicator is hidden
     * and the list stays as loadData cleared it.
     */
    private void handleResponse(QtypeListResponse resp) {
        hideLoading();
        if (resp.success()) {
            for (QtypeObj obj : resp.getData()) {
                // Example: counts 5, 0 and 3 leave two rows, since the zero-count type is skipped.
                if(obj.getIntCount()>0){
                    qtypes.add(obj);
                }
            }

            if (qtypes.size() > 0) {
                if(adapter!=null){
                    adapter=null;
                }
                // Each successful load installs a fresh adapter that holds the qtypes list itself,
                // so the rows are rebound from scratch.
                adapter=new QtypeAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setData(qtypes);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                // When every returned type had a zero count, the empty message replaces the list.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    public final void initViews() {
        ImageView back = findViewById(R.id.iv_back);
        RadioGroup rg =findViewById(R.id.rg);
        RadioButton rb0=findViewById(R.id.rb0);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.tv_empty);
        TextView next = findViewById(R.id.tv_next);

        // rb0 is checked before the listener is attached, so this does not call loadData; the
        // first load comes from onCreate with diff 0.
        rb0.setChecked(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QtypeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        back.setOnClickListener(this);
        next.setOnClickListener(this);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: moving from rb0 to rb2 gives lastDiff 0 and diff 2, so the list
                // reloads. An unmatched id leaves diff unchanged, so nothing reloads.
                lastDiff=diff;
                switch (checkedId){
                    case R.id.rb0:
                        diff=0;
                        break;
                    case R.id.rb1:
                        diff=1;
                        break;
                    case R.id.rb2:
                        diff=2;
                        break;
                    case R.id.rb3:
                        diff=3;
                        break;
                    case R.id.rb4:
                        diff=4;
                        break;
                    case R.id.rb5:
                        diff=5;
                        break;
                }
                if(lastDiff!=diff){
                    loadData();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Selection encoded as "diff,qtype,count" entries joined by "|"
                String selection="";
                for (QtypeObj qt : qtypes) {
                    if(qt.getNeedNum()>0){

                        if(TextUtils.isEmpty(selection)){
                            selection=diff+","+qt.getQtype()+","+qt.getNeedNum();
                        }else {
                            selection+="|"+diff+","+qt.getQtype()+","+qt.getNeedNum();

                        }
                    }
                }

                // With no picks the page is not opened and a toast is shown instead.
                if (!TextUtils.isEmpty(selection)) {
                    YuntiDetailActivity.launch(this,"https://h5.portal.example/leyixueh5/papers/#/test_basket/"+Prefs.getTikuToken()+"/"+Prefs.getUserToken()+"/"+chapterOrder+"/"+unitOrder+"/"+gradeId+"/"+phaseId+"/"+subjectId+"/"+editionId+"/"+selection,"智能组卷");
                }else {
                    ToastUtils.show("未选择任何题目");
                }

                break;
        }
    }

    /**
     * Binds one row per QtypeObj. The row's buttons and text field read and write that object's
     * needNum, and the text field's value is checked against getIntCount.
     */
    public class QtypeAdapter extends RecyclerView.Adapter {
        public List<QtypeObj> items;


        @Override
        public int getItemCount() {
            // items stays null until setData runs, so the adapter set up in initViews shows no
            // rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            QtypeViewHolder q = (QtypeViewHolder) holder;
            final QtypeObj qtype = items.get(position);
            // The watcher of the item this holder showed before goes first, so it writes no more counts.
            q.numEdit.removeTextChangedListener(q.watcher);

            q.titleView.setText(qtype.getQtype());
            // The old watcher is already removed, so writing "0" here triggers nothing. A rebound
            // row starts at zero, and the next line resets the object's count to match.
            q.numEdit.setText("0");
            qtype.setNeedNum(q.getNum());
            if(q.getNum()<qtype.getIntCount()){
                q.addButton.setImageResource(R.drawable.icon_add_enable);
            }else {
                q.addButton.setImageResource(R.drawable.icon_add_unable);
            }
            if(q.getNum()>0){
                q.subButton.setImageResource(R.drawable.icon_sub_enable);
            }else {
                q.subButton.setImageResource(R.drawable.icon_sub_unable);
            }
            // At difficulty 0 the tip only asks the user to choose. At any other level it shows
            // the type's maximum count.
            q.tipView.setText(diff==0?"根据自己情况选择题目数量":String.format("该题型最多可选数:%s",qtype.getCount()));
            q.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard reads the number from the text field, not from needNum. Setting
                    // the text afterwards re-enters the watcher, which writes needNum again from
                    // the new text.
                    if (q.getNum() < qtype.getIntCount()) {
                        qtype.addNum();
                        q.numEdit.setText(String.valueOf(qtype.getNeedNum()));
                        q.numEdit.setSelection(q.numEdit.getText().toString().length());
                        if(qtype.getNeedNum()<qtype.getIntCount()){
                            q.addButton.setImageResource(R.drawable.icon_add_enable);

                        }else{
                            q.addButton.setImageResource(R.drawable.icon_add_unable);

                        }
                        if(q.getNum()>0){
                            q.subButton.setImageResource(R.drawable.icon_sub_enable);
                        }


                    } else {
                        ToastUtils.show("该类型题量已达上限");
                    }
                }
            });
            q.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus works only above zero, so needNum cannot go negative through this
                    // button; setText again passes through the watcher.
                    if (q.getNum() > 0) {
                        qtype.subNum();
                        q.numEdit.setText(String.valueOf(qtype.getNeedNum()));
                        q.numEdit.setSelection(q.numEdit.getText().toString().length());
                        if(qtype.getNeedNum()==0){
                            q.subButton.setImageResource(R.drawable.icon_sub_unable);

                        }
                        if(qtype.getNeedNum()<qtype.getIntCount()){
                            q.addButton.setImageResource(R.drawable.icon_add_enable);
                        }
                    }
                }
            });
            q.numEdit.addTextChangedListener(q.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String input = s.toString();
                    // Empty input or leading zeros reset to 0; otherwise clamp to the available count
                    if (TextUtils.isEmpty(input)||(input.length() > 1 && (Integer.valueOf(input).intValue() == 0))){
                        q.numEdit.setText("0");
                        qtype.setNeedNum(0);
                        q.numEdit.setSelection(q.numEdit.getText().toString().length());
                        q.subButton.setImageResource(R.drawable.icon_sub_unable);
                        q.addButton.setImageResource(R.drawable.icon_add_enable);

                    } else {
                        Integer value=Integer.valueOf(input);
                        // Example: with a count of 5, typing "8" sets the field to "5". That
                        // re-enters the watcher, which takes the equal branch, sets needNum to 5
                        // and greys out plus.
                        if(Integer.valueOf(input).intValue()>qtype.getIntCount()){
                            q.numEdit.setText(qtype.getCount());
                            qtype.setNeedNum(qtype.getIntCount());
                            q.numEdit.setSelection(q.numEdit.getText().toString().length());
                            q.addButton.setImageResource(R.drawable.icon_add_unable);

                        }else if(Integer.valueOf(input).intValue()==qtype.getIntCount()){
                            qtype.setNeedNum(value);
                            q.numEdit.setSelection(q.numEdit.getText().toString().length());
                            q.addButton.setImageResource(R.drawable.icon_add_unable);

                        }else {
                            qtype.setNeedNum(value);
                            q.numEdit.setSelection(q.numEdit.getText().toString().length());
                            q.addButton.setImageResource(R.drawable.icon_add_enable);
                        }
                        // Any nonzero value, capped or not, leaves minus enabled.
                        q.subButton.setImageResource(R.drawable.icon_sub_enable);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row uses the layout's defaults rather than the
            // RecyclerView's layout params.
            View view = View.inflate(IntellectZujuanActivity.this, R.layout.item_qtype, null);
            return new QtypeViewHolder(view);
        }

        public void setData(List<QtypeObj> items) {
            // Stores the caller's list reference, so later changes to qtypes are visible here once
            // notified.
            this.items = items;
            notifyDataSetChanged();
        }

        public class QtypeViewHolder extends RecyclerView.ViewHolder {
            public ImageView addButton;
            public TextView titleView;
            public EditText numEdit;
            public ImageView subButton;
            public TextView tipView;
            public TextWatcher watcher;

            public QtypeViewHolder(View view) {
                super(view);

                addButton = view.findViewById(R.id.iv_add);
                titleView = view.findViewById(R.id.tv_title);
                numEdit = view.findViewById(R.id.et_num);
                subButton = view.findViewById(R.id.iv_sub);
                tipView = view.findViewById(R.id.tv_tip);
            }
            /**
             * Parses the field's current text. An empty field is rewritten to "0" before 0 is
             * returned, and that write goes through any attached watcher.
             */
            public int getNum(){
                String input=numEdit.getText().toString();
                if(!TextUtils.isEmpty(input)){
                    return Integer.valueOf(input);
                }else {
                    numEdit.setText("0");
                    return 0;
                }
            }
        }

    }
}

/*
 * Shows a three-column grid of selectable codes, where entry 0 excludes all the others and at most
 * three of the others can be checked at once. codeList is loaded through SP under one key in
 * onStart and shown by a fresh Adapter. Checkbox and row clicks change it in place, and onPause
 * hands it back to SP under the same key. Selection state lives in each CodeVo rather than in the
 * views. Any change that affects other rows posts notifyDataSetChanged so the whole grid redraws
 * from the list.
 */
package fenmera.truck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import fenmera.truck.objects.CodeVo;
import fenmera.truck.utils.SP;

public class NMEndActivity extends ToolBarActivity {

    @BindView(R.id.rv_location) RecyclerView rvlocation;

    /**
     * Raw list whose elements are cast to CodeVo. It is assigned in onStart, which must come
     * before any adapter or count call.
     */
    List codeList;
    /**
     * Cap on checked entries at positions 1 and above. Entry 0 does not count against it.
     */
    private final int MAX = 3;
    /**
     * Counts checked entries from index 1 onward, skipping the exclusive entry 0. For example,
     * with entries 0, 2 and 5 checked it returns 2.
     */
    private int getCheckedCount(){
        int checkedCount = 0;
        for (int position = 1; position < codeList.size(); position++) {
            if(((CodeVo)codeList.get(position)).isChecked()){
                checkedCount++;
            }
        }
        return checkedCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that rv_location can be found.
        setContentView(R.layout.fragment_down);
        ButterKnife.bind(this);
        initToolBar();
        getSupportActionBar().setTitle("맞춤 하차지");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the list, with the selections made since onStart, to SP under the same key that
        // onStart reads.
        SP.saveList(this, "KOREALOGIS_down_status", codeList);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Reloaded on every start, and initView then builds a new adapter, so the grid shows the
        // list returned here.
        codeList = SP.loadList(this, "KOREALOGIS_down_status");
        initView();
    }

    private void initView(){

        // Three cells per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvlocation.setLayoutManager(layoutManager);
        rvlocation.setNestedScrollingEnabled(false);

        Adapter adapter = new Adapter();
        rvlocation.setAdapter(adapter);
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_ton, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Both listeners below capture position as final, so each acts on the entry this
            // holder was bound to.
            final CodeVo vo = (CodeVo)codeList.get(position);
            holder.tvTon.setText(vo.code);
            holder.tvTon.setTag(vo.code);

            // The old listener is removed first. Otherwise setChecked on a recycled holder would
            // fire the listener bound for an earlier row and change that row's CodeVo.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(vo.isChecked());
            holder.cbTon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Entry 0 can be checked but never unchecked directly. Checking it clears
                    // entries 1 onward, and an attempt to uncheck it is undone by setting the box
                    // back to checked.
                    if(position == 0){
                        if(isChecked) {
                            ((CodeVo)codeList.get(0)).setChecked(isChecked);
                            if(isChecked) {
                                for (int i = 1; i < codeList.size(); i++) {
                                    ((CodeVo)codeList.get(i)).setChecked(false);
                                }
                            }
                            // The redraw is posted rather than run here, so it happens after this
                            // checkbox callback returns instead of while the grid is still
                            // handling the change.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }else{
                            // This setChecked fires the listener again with isChecked true, which
                            // then runs the branch above.
                            holder.cbTon.setChecked(true);
                        }
                    }else{
                        ((CodeVo)codeList.get(position)).setChecked(isChecked);

                        // Example: with entries 1, 2 and 3 already checked, checking entry 4 gives
                        // a count of 4. The entry and its box are then reverted, and the toast
                        // reports the limit of three.
                        if(getCheckedCount() > MAX){
                            Toast.makeText(NMEndActivity.this, "3개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo)codeList.get(position)).setChecked(!isChecked);
                            buttonView.setChecked(!isChecked);
                        }

                        // Any checked entry from 1 onward forces entry 0 off, which keeps the two
                        // kinds mutually exclusive.
                        if(getCheckedCount() != 0) {
                            ((CodeVo) codeList.get(0)).setChecked(false);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            });

            // Tapping anywhere in the cell toggles its checkbox, then applies the same rules to
            // the list as the checkbox listener.
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(position == 0){
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        ((CodeVo)codeList.get(0)).setChecked(holder.cbTon.isChecked());
                        if(holder.cbTon.isChecked()) {
                            for (int i = 1; i < codeList.size(); i++) {
                                ((CodeVo)codeList.get(i)).setChecked(false);
                            }
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });

                        }
                    }else{
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        ((CodeVo)codeList.get(position)).setChecked(holder.cbTon.isChecked());

                        // On overflow the entry is forced unchecked, since a count above MAX means
                        // this tap has just turned it on.
                        if(getCheckedCount() > MAX){
                            Toast.makeText(NMEndActivity.this, "3개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo)codeList.get(position)).setChecked(false);
                            holder.cbTon.setChecked(false);
                        }

                        if(getCheckedCount() != 0) {
                            ((CodeVo) codeList.get(0)).setChecked(false);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });

                        }
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            // One cell per loaded entry, including entry 0.
            return codeList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.row) LinearLayout row;
            @BindView(R.id.tv_ton) TextView tvTon;
            @BindView(R.id.cb_ton) CheckBox cbTon;

            /**
             * Binds row, tvTon and cbTon from this cell's own view.
             */
            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }
}

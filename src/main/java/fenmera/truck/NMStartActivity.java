/*
 * Lets the user tick entries of a saved list shown as a three-column grid of checkable rows, where
 * the first entry is an exclusive choice and at most three others may be ticked together. onCreate
 * binds the grid and toolbar, onStart loads the list from SP and attaches a fresh adapter, and
 * onPause writes the list back under the same key. onCreate must run before onStart touches the
 * grid. The adapter's checkbox and row-tap handlers change the shared codeList directly and then
 * post a full refresh so every row redraws from it.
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

public class NMStartActivity extends ToolBarActivity {
    /**
     * Reloaded in each onStart and saved in onPause. Every reader casts its elements to CodeVo,
     * and the adapter treats index 0 as the exclusive entry.
     */
    List codeList;

    @BindView(R.id.rv_location)RecyclerView rvlocation;

    /**
     * Largest number of non-first entries that may be ticked together. Ticking one more shows a
     * toast and is rolled back.
     */
    private final int MAX = 3;

    // Counts checked items, skipping the first ("all") entry
    private int getCheckedCount() {
        int count = 0;

        for (int i = 1; i < codeList.size(); i++) {
            if (((CodeVo) codeList.get(i)).isChecked()) {
                count++;
            }
        }
        return count;
    }

    private void initView() {
        // Lays entries out three per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvlocation.setLayoutManager(manager);
        rvlocation.setNestedScrollingEnabled(false);

        Adapter adapter = new Adapter();
        rvlocation.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_up);
        ButterKnife.bind(this);
        initToolBar();

        getSupportActionBar().setTitle("맞춤 상차지");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving on every pause lets the next onStart, which reads this same key, restore the
        // selection.
        SP.saveList(this, "KOREALOGIS_up_status", codeList);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The adapter is rebuilt after loading, because getItemCount and every handler read
        // codeList directly.
        codeList = SP.loadList(this, "KOREALOGIS_up_status");
        initView();
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return codeList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ton, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The listeners below capture position, so they act on the index this row had when it
            // was bound.
            final CodeVo codeVo = (CodeVo) codeList.get(position);

            holder.tvTon.setText(codeVo.code);
            holder.tvTon.setTag(codeVo.code);

            // Removing the old listener first stops setChecked from firing a listener left from an
            // earlier binding of this recycled holder, which would write into another row's entry.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(codeVo.isChecked());
            holder.cbTon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    if (position == 0) {
                        // Ticking the first entry unticks all the others.
                        if (isChecked) {
                            ((CodeVo) codeList.get(0)).setChecked(isChecked);

                            if (isChecked) {
                                for (int i = 1; i < codeList.size(); i++) {
                                    ((CodeVo) codeList.get(i)).setChecked(false);
                                }
                            }

                            // Posting defers notifyDataSetChanged to a later turn of the main
                            // thread, outside this check-change callback and any layout in
                            // progress.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        } else {
                            // Unticking the first entry's box is undone here, so it loses its tick
                            // only when another entry is ticked.
                            holder.cbTon.setChecked(true);
                        }
                    } else {
                        ((CodeVo) codeList.get(position)).setChecked(isChecked);
                        // Example: with three other entries ticked, ticking a fourth gives a count
                        // of 4, above MAX of 3. The entry is unset and the box reverted.
                        if (getCheckedCount() > MAX) {
                            Toast.makeText(NMStartActivity.this, MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();

                            ((CodeVo) codeList.get(position)).setChecked(false);
                            // Only ticking can push the count over the limit, so isChecked is true
                            // and this turns the box off.
                            buttonView.setChecked(!isChecked);
                        }
                        // Any ticked non-first entry clears the first entry, keeping the two kinds
                        // of choice exclusive.
                        if (getCheckedCount() != 0) {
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

            // A tap on the row toggles the checkbox, which runs the listener above first. This
            // handler then repeats the model update from the box's resulting state.
            holder.row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (position == 0) {
                        // If the first entry is already ticked, the listener puts its box back, so
                        // the tap leaves it ticked and clears the others again.
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        ((CodeVo) codeList.get(0)).setChecked(holder.cbTon.isChecked());
                        if (holder.cbTon.isChecked()) {
                            for (int i = 1; i < codeList.size(); i++) {
                                ((CodeVo) codeList.get(i)).setChecked(false);
                            }

                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        // The listener has already applied the limit by the time the code below
                        // reads the box.
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());

                        ((CodeVo) codeList.get(position)).setChecked(holder.cbTon.isChecked());
                        // Same limit as in the listener. The box is forced off so it matches the
                        // unset entry.
                        if (getCheckedCount() > MAX) {
                            Toast.makeText(NMStartActivity.this, MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();

                            ((CodeVo) codeList.get(position)).setChecked(false);
                            holder.cbTon.setChecked(false);
                        }

                        if (getCheckedCount() != 0) {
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

        /**
         * Holds one row's container, label and checkbox, bound by ButterKnife in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.row)LinearLayout row;
            @BindView(R.id.tv_ton)TextView tvTon;
            @BindView(R.id.cb_ton)CheckBox cbTon;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

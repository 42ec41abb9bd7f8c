/*
 * Shows a saved list of entries as a two-column grid of checkable rows. The first entry is an
 * exclusive choice, and at most three of the others can be ticked at once. onCreate binds the grid
 * and toolbar, onStart loads the list from SP and attaches a new adapter, and onPause saves it
 * under the same key, so selections survive leaving the screen. The adapter's checkbox and row-tap
 * handlers write straight into the shared codeList, then post a full refresh so all rows redraw
 * from it.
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

public class NMTonActivity extends ToolBarActivity {
    /**
     * Replaced in each onStart and saved in onPause. Elements are cast to CodeVo everywhere, and
     * index 0 gets exclusive handling in the adapter.
     */
    List codeList;

    @BindView(R.id.rv_ton)RecyclerView rvTon;

    /**
     * Cap on ticked non-first entries. Exceeding it shows a toast and undoes the tick.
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
        // Two entries per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvTon.setLayoutManager(manager);
        rvTon.setNestedScrollingEnabled(false);

        Adapter adapter = new Adapter();
        rvTon.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ton);
        ButterKnife.bind(this);
        initToolBar();

        getSupportActionBar().setTitle("맞춤 톤수");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving here pairs with the load from the same key in onStart.
        SP.saveList(this, "KOREALOGIS_ton_status", codeList);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The adapter is created after the load because it reads codeList on every call.
        codeList = SP.loadList(this, "KOREALOGIS_ton_status");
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
            final CodeVo codeVo = (CodeVo) codeList.get(position);

            // The label shows codeName while the tag keeps code.
            holder.tvTon.setText(codeVo.codeName);
            holder.tvTon.setTag(codeVo.code);

            // Detaching the listener before setting the box keeps a recycled holder's earlier
            // listener from writing this state into another row's entry.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(codeVo.isChecked());
            holder.cbTon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    // Unlike the start screen, the first entry's box may be unticked here. Its new
                    // state is stored either way, and the others are cleared only when it is
                    // ticked.
                    if (position == 0) {
                        ((CodeVo) codeList.get(0)).setChecked(isChecked);

                        if (isChecked) {
                            for (int i = 1; i < codeList.size(); i++) {
                                ((CodeVo) codeList.get(i)).setChecked(false);
                            }
                        }

                        // Posting runs notifyDataSetChanged after this callback returns, outside
                        // any layout in progress.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        ((CodeVo) codeList.get(position)).setChecked(isChecked);
                        // Example: three other entries ticked plus a new one gives a count of 4,
                        // over MAX of 3. The entry is restored to unticked and the box reverted.
                        if (getCheckedCount() > MAX) {
                            Toast.makeText(NMTonActivity.this, MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();

                            ((CodeVo) codeList.get(position)).setChecked(!isChecked);
                            // Only a tick can exceed the cap, so !isChecked is false here.
                            buttonView.setChecked(!isChecked);
                        }
                        // Any ticked non-first entry clears the first, keeping the choices
                        // exclusive.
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

            // Toggling the box from a row tap runs the listener above first. This handler then
            // repeats the model update from the box's final state.
            holder.row.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // For the first entry, the listener has already stored the new state, and the
                    // others are cleared again only when it ends up ticked.
                    if (position == 0) {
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
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());

                        ((CodeVo) codeList.get(position)).setChecked(holder.cbTon.isChecked());
                        // Same cap as in the listener. The box is forced off to match the unset
                        // entry.
                        if (getCheckedCount() > MAX) {
                            Toast.makeText(NMTonActivity.this, MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();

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

/*
 * Lets the user tick up to MAX entries in a two-column checkbox grid, where the first entry
 * excludes all the others. typeList holds the CodeVo items and is the state shared by the activity
 * and its adapter. onStart loads it from SP, the adapter's check and click handlers edit it in
 * place, and onPause writes it back. Each handler changes typeList first and then posts
 * notifyDataSetChanged, so every row is redrawn from the list rather than from its widget.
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

import fenmera.truck.fragments.FragmentType;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.utils.SP;

public class NMTypeActivity extends ToolBarActivity {
    /**
     * Cap on checked entries after index 0; both handlers undo any change that pushes
     * getCheckedCount above it.
     */
    private final int MAX = 3;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Raw list whose elements are all cast to CodeVo, so it must hold only CodeVo items; index 0
     * is the exclusive entry.
     */
    List typeList;

    // Counts checked items, skipping the first ("all") entry
    private int getCheckedCount() {
        int c = 0;
        // Starting at 1 keeps entry 0 out of the cap; an empty or one-item list yields 0.
        for (int i = 1; i < typeList.size(); i++) {
            if (((CodeVo) typeList.get(i)).isChecked()) {
                c++;
            }
        }
        return c;
    }

    private void initView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        this.rvType.setLayoutManager(mLayoutManager);
        this.rvType.setNestedScrollingEnabled(false);
        // A new adapter is made on every onStart and reads whatever typeList was just loaded.
        Adapter adapterType = new Adapter();
        this.rvType.setAdapter(adapterType);
    }

    public static FragmentType newInstance() {
        Bundle args = new Bundle();
        FragmentType fragment = new FragmentType();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_type);
        // Fills rvType from the inflated layout; initView in onStart depends on it.
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle("맞춤 차량타입");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the checked states on each pause so onStart can restore them.
        SP.saveList(this, "KOREALOGIS_type_status", this.typeList);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the list on every start, so initView must follow to attach an adapter over the
        // new list.
        this.typeList = SP.loadList(this, "KOREALOGIS_type_status");
        initView();
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        public Adapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ton, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            CodeVo codeVo = (CodeVo) NMTypeActivity.this.typeList.get(position);
            holder.tvTon.setText(codeVo.codeName);
            // The tag carries the item's code alongside the shown name.
            holder.tvTon.setTag(codeVo.code);
            // A recycled holder still has the listener from its previous position; removing it
            // first keeps the setChecked below from firing that stale listener.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(codeVo.isChecked());
            holder.cbTon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (position == 0) {
                        ((CodeVo) NMTypeActivity.this.typeList.get(0)).setChecked(isChecked);
                        // Checking entry 0 unchecks every other entry; unchecking it leaves the
                        // others alone.
                        if (isChecked) {
                            for (int j = 1; j < NMTypeActivity.this.typeList.size(); j++) {
                                ((CodeVo) NMTypeActivity.this.typeList.get(j)).setChecked(false);
                            }
                        }
                        // Posting defers the rebind until this callback returns, instead of
                        // rebinding rows while this checkbox is still dispatching its event.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Adapter.this.notifyDataSetChanged();
                            }
                        });
                    } else {
                        ((CodeVo) NMTypeActivity.this.typeList.get(position)).setChecked(isChecked);
                        // Example: entries 1, 2 and 3 are checked and the user checks 4, so the
                        // count is 4 > 3; a toast shows and entry 4 and its box are set back.
                        if (NMTypeActivity.this.getCheckedCount() > MAX) {
                            Toast.makeText(NMTypeActivity.this, MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo) NMTypeActivity.this.typeList.get(position)).setChecked(true ^ isChecked);
                            // This setChecked fires this same listener again with the reverted
                            // value.
                            buttonView.setChecked(true ^ isChecked);
                        }
                        // Any checked entry besides 0 clears entry 0. When the last one is
                        // unchecked the count is 0, so no refresh is posted.
                        if (NMTypeActivity.this.getCheckedCount() != 0) {
                            ((CodeVo) NMTypeActivity.this.typeList.get(0)).setChecked(false);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Adapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            });
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        // setChecked also runs the checkbox listener above, so its rules apply
                        // before the lines below repeat them.
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        ((CodeVo) NMTypeActivity.this.typeList.get(0)).setChecked(holder.cbTon.isChecked());
                        // Unlike the listener, this path refreshes only when entry 0 became
                        // checked.
                        if (holder.cbTon.isChecked()) {
                            for (int j = 1; j < NMTypeActivity.this.typeList.size(); j++) {
                                ((CodeVo) NMTypeActivity.this.typeList.get(j)).setChecked(false);
                            }
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Adapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        ((CodeVo) NMTypeActivity.this.typeList.get(position)).setChecked(holder.cbTon.isChecked());
                        // Here the overflow is undone by forcing false rather than inverting,
                        // since this branch only overflows after a tick.
                        if (NMTypeActivity.this.getCheckedCount() > MAX) {
                            Toast.makeText(NMTypeActivity.this, MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo) NMTypeActivity.this.typeList.get(position)).setChecked(false);
                            holder.cbTon.setChecked(false);
                        }
                        if ((NMTypeActivity.this.getCheckedCount() != 0)) {
                            ((CodeVo) NMTypeActivity.this.typeList.get(0)).setChecked(false);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Adapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads typeList directly, so it must be loaded before the grid lays out.
            return NMTypeActivity.this.typeList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_ton)
            CheckBox cbTon;
            @BindView(R.id.row)
            LinearLayout row;
            @BindView(R.id.tv_ton)
            TextView tvTon;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills cbTon, row and tvTon through the generated holder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

/*
 * Lets the user choose either a distance on a seek bar or up to MAX items from a grid of check
 * boxes, reading and writing that state on the hosting NewNanuriActivity. onAttach keeps the
 * activity, onCreateView binds the views, and onStart rebuilds the grid and seek bar from the
 * activity's values, then opens the tab named by isStatusEnd. The adapter edits the CodeVo list in
 * place, and item 0 stands apart: checking it clears the rest, and checking any other item clears
 * it. onSave hands the list back to the activity.
 */
package fenmera.truck.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import fenmera.truck.NewNanuriActivity;
import fenmera.truck.R;
import fenmera.truck.objects.CodeVo;

public class FragmentEnd extends FragmentBase implements NewNanuriActivity.onCloseListener {


    @BindView(R.id.rv_location)
    RecyclerView rvlocation;
    @BindView(R.id.llDistance)
    LinearLayout llDistance;
    @BindView(R.id.btnDistance)
    LinearLayout btnDistance;
    @BindView(R.id.btnLocation)
    LinearLayout btnLocation;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvDis)
    TextView tvDis;
    @BindView(R.id.tvLoc)
    TextView tvLoc;
    @BindView(R.id.ivRadioLoc)
    ImageView ivRadioLoc;
    @BindView(R.id.ivRadioDis)
    ImageView ivRadioDis;
    /**
     * Holds CodeVo items, cast on each access; filled from the activity in initView and handed
     * back in onSave.
     */
    List endList;
    /**
     * Upper bound on checked items not counting item 0, so a fourth check is undone.
     */
    private final int MAX = 3;

    /**
     * Set in onAttach; the cast there throws ClassCastException if the host is not a
     * NewNanuriActivity.
     */
    private NewNanuriActivity mNewNanuriActivity;

    public FragmentEnd() {
    }


    // Item 0 is exclusive with the others and is not counted
    private int getCheckedCount() {
        // Example: with items 2, 5 and 7 checked the count is 3, equal to MAX, so checking one
        // more makes it 4 and the caller reverts it.
        int count = 0;
        for (int i = 1; i < endList.size(); i++) {
            if (((CodeVo) endList.get(i)).isChecked())
                count++;
        }
        return count;
    }

    private void initView() {
        // Read again each time onStart runs, so the grid shows the activity's current list.
        endList = mNewNanuriActivity.getListEnd();
        // Three columns; nested scrolling is off and the RecyclerView is registered with the
        // activity through setScrollableView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvlocation.setLayoutManager(gridLayoutManager);
        rvlocation.setNestedScrollingEnabled(false);
        Adapter adapter = new Adapter();
        rvlocation.setAdapter(adapter);

        mNewNanuriActivity.setScrollableView(rvlocation);

        // Seek bar progress and the stored distance share one scale, while the label shows ten
        // times it; for example, progress 5 displays 50.
        int distance = mNewNanuriActivity.getEndDistance();
        seekBar.setProgress(distance);
        tvDistance.setText(String.valueOf((mNewNanuriActivity.getEndDistance()) * 10));
        // Each progress change writes straight to the activity, so distance needs no separate save
        // step; the listener is attached after setProgress above, so restoring the value does not
        // fire it.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mNewNanuriActivity.setEndDistance(i);
                tvDistance.setText(String.valueOf(i * 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * The arguments bundle stays empty; the fragment takes all its state from the host activity.
     */
    public static FragmentEnd newInstance() {
        Bundle args = new Bundle();
        FragmentEnd fragment = new FragmentEnd();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches to the distance tab: stores the mode as false in the activity, shows the seek bar
     * panel, hides the grid, and swaps the highlight, text sizes and radio dots. clickLocation
     * mirrors it with the mode set to true.
     */
    @OnClick(R.id.btnDistance)
    protected void clickDistance() {
        mNewNanuriActivity.setStatusEnd(false);
        llDistance.setVisibility(View.VISIBLE);
        rvlocation.setVisibility(View.GONE);
        btnDistance.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        btnLocation.setBackgroundColor(getResources().getColor(R.color.color_selected_tab_color));
        tvDis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvLoc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ivRadioDis.setImageResource(R.drawable.dot_sel);
        ivRadioLoc.setImageResource(R.drawable.dot_nor);
    }

    @OnClick(R.id.btnLocation)
    protected void clickLocation() {
        mNewNanuriActivity.setStatusEnd(true);
        rvlocation.setVisibility(View.VISIBLE);
        llDistance.setVisibility(View.GONE);
        btnDistance.setBackgroundColor(getResources().getColor(R.color.color_selected_tab_color));
        btnLocation.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvDis.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLoc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ivRadioDis.setImageResource(R.drawable.dot_nor);
        ivRadioLoc.setImageResource(R.drawable.dot_sel);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mNewNanuriActivity = (NewNanuriActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_down, null);
        // Fills the @BindView fields that initView and the click handlers use from onStart on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSave() {
        mNewNanuriActivity.setListEnd(endList);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initView runs on every start and replaces the adapter and seek bar listener, then the
        // tab is restored from the mode the click handlers last stored.
        initView();
        if (mNewNanuriActivity.isStatusEnd()) {
            clickLocation();
        } else {
            clickDistance();
        }
    }

    /**
     * Binds one row per CodeVo in endList and applies the same selection rules to check box
     * toggles and to taps on the whole row.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ton, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull fenmera.truck.fragments.FragmentEnd.Adapter.ViewHolder holder, final int position) {
            CodeVo vo = (CodeVo) endList.get(position);
            holder.tvTon.setText(vo.code);
            holder.tvTon.setTag(vo.code);
            // The listener is removed before setChecked, so restoring the state on a recycled
            // holder does not fire the previous item's listener and change its CodeVo.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(vo.isChecked());

            holder.cbTon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

                    // Item 0 cannot be unchecked directly, because an uncheck is undone at once;
                    // checking it unchecks every other item.
                    if (position == 0) {
                        if (!isChecked) {
                            holder.cbTon.setChecked(true);
                            return;
                        } else {
                            ((CodeVo) endList.get(0)).setChecked(isChecked);
                            if (isChecked) {
                                for (int i = 1; i < endList.size(); i++) {
                                    ((CodeVo) endList.get(i)).setChecked(false);
                                }
                            }
                            // The refresh is posted to the main thread's queue, so it runs after
                            // this callback returns and redraws the other rows with their new
                            // states.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        ((CodeVo) endList.get(position)).setChecked(isChecked);
                        // Over the limit, show a toast naming MAX and undo the change in both the
                        // list and the box. Unchecking buttonView fires this listener again with
                        // false, which brings the count back to MAX.
                        if (getCheckedCount() > MAX) {
                            Toast.makeText(getActivity(), MAX +"개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo) endList.get(position)).setChecked(!isChecked);
                            buttonView.setChecked(!isChecked);
                        }

                        // Any checked item other than item 0 clears item 0, so the two kinds stay
                        // mutually exclusive.
                        if (getCheckedCount() != 0) {
                            ((CodeVo) endList.get(0)).setChecked(false);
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

            // A tap anywhere on the row toggles the box. setChecked fires the listener above
            // whenever the state changes, so its rules run first and the code below then copies
            // the box's resulting state into the list.
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For item 0 the listener reverses an uncheck, so the box ends checked and the
                    // other items are still cleared.
                    if (position == 0) {
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        ((CodeVo)endList.get(0)).setChecked(holder.cbTon.isChecked());
                        if (holder.cbTon.isChecked()) {
                            for (int i = 1; i < endList.size(); i++) {
                                ((CodeVo) endList.get(i)).setChecked(false);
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
                        ((CodeVo)endList.get(position)).setChecked(holder.cbTon.isChecked());
                        // The listener has already applied the limit; for example, tapping a
                        // fourth row leaves the box unchecked by the time this runs, so the toast
                        // is not shown twice.
                        if (getCheckedCount() > MAX) {
                            Toast.makeText(getActivity(), MAX +"개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo) endList.get(position)).setChecked(false);
                            holder.cbTon.setChecked(false);
                        }
                        if (getCheckedCount() != 0) {
                            ((CodeVo) endList.get(0)).setChecked(false);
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
            return endList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.row)
            LinearLayout row;
            @BindView(R.id.tv_ton)
            TextView tvTon;
            @BindView(R.id.cb_ton)
            CheckBox cbTon;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

/*
 * Lets the user pick a start area either by distance or from a grid of location codes, and keeps
 * both choices on the hosting NewNanuriActivity. onAttach caches the activity and onCreateView
 * binds the views. onStart, through initView, reads the shared code list and distance from the
 * activity, builds the grid adapter, wires the seek bar, then restores the stored distance or
 * location mode. The inner Adapter edits the CodeVo objects of the shared list in place: entry 0
 * excludes all others, and at most MAX other entries may be checked. onSave hands the list back
 * through the onCloseListener callback.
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

public class FragmentStart extends FragmentBase implements NewNanuriActivity.onCloseListener {

    private NewNanuriActivity mNewNanuriActivity;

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
     * Upper limit on checked entries, counted over index 1 and up only; entry 0 is never counted.
     */
    private final int MAX=3;
    /**
     * Raw list taken from the activity in initView; each element is cast to CodeVo on use, and its
     * checked flags are edited in place.
     */
    List listStart;

    /**
     * Counts checked entries while skipping index 0, which is handled as an exclusive choice.
     * Example: flags [true, true, false, true] give 2. An empty or one-element list gives 0.
     */
    private int getCheckedCount(){
        int n=0;
        for(int i=1;i<listStart.size();i++){
            CodeVo codeVo=(CodeVo) listStart.get(i);
            if(codeVo.isChecked()){
                n++;
            }
        }
        return n;
    }

    /**
     * Runs on every onStart, so the adapter and the seek bar listener are rebuilt each time the
     * fragment starts. The activity must return a non-null list, since getItemCount calls size()
     * on it.
     */
    private void initView(){

        listStart=mNewNanuriActivity.getListStart();
        // Three columns of code cells.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3);
        rvlocation.setLayoutManager(gridLayoutManager);
        rvlocation.setNestedScrollingEnabled(false);
        Adapter adapter=new Adapter();
        rvlocation.setAdapter(adapter);
        mNewNanuriActivity.setScrollableView(rvlocation);

        // The stored distance is the raw seek bar step, and the label shows ten times it, so a
        // stored 5 displays as 50.
        int distance=mNewNanuriActivity.getStartDistance();
        seekBar.setProgress(distance);
        tvDistance.setText(String.valueOf(mNewNanuriActivity.getStartDistance()*10));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Each progress change is written straight back to the activity, so distance needs
                // no separate save step. setProgress above runs before this listener is attached,
                // so restoring the value does not write it back.
                mNewNanuriActivity.setStartDistance(progress);
                tvDistance.setText(String.valueOf(progress*10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public FragmentStart() {
    }

    /**
     * The arguments bundle is empty; the fragment reads all its state from the host activity.
     */
    public static FragmentStart newInstance() {
        Bundle args = new Bundle();

        FragmentStart fragment = new FragmentStart();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switches to distance mode and stores false as the start status on the activity. It shows the
     * distance panel, hides the grid, and gives the distance tab the accent colour, 22sp text and
     * the selected dot, while the location tab gets the plain style. clickLocation mirrors it, and
     * onStart picks between the two from the stored status, so both must stay in step.
     */
    @OnClick(R.id.btnDistance)
    protected void clickDistance(){
        mNewNanuriActivity.setStatusStart(false);
        llDistance.setVisibility(View.VISIBLE);
        rvlocation.setVisibility(View.GONE);
        btnDistance.setBackgroundColor(getResources().getColor(R.color._colorAccent));
        btnLocation.setBackgroundColor(getResources().getColor(R.color._matching));
        tvDis.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        tvLoc.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        ivRadioDis.setImageResource(R.drawable.dot_sel);
        ivRadioLoc.setImageResource(R.drawable.dot_nor);
    }

    /**
     * Mirror of clickDistance for location mode; stores true as the status.
     */
    @OnClick(R.id.btnLocation)
    protected void clickLocation(){
        mNewNanuriActivity.setStatusStart(true);
        rvlocation.setVisibility(View.VISIBLE);
        llDistance.setVisibility(View.GONE);
        btnDistance.setBackgroundColor(getResources().getColor(R.color._matching));
        btnLocation.setBackgroundColor(getResources().getColor(R.color._colorAccent));
        tvDis.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tvLoc.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        ivRadioDis.setImageResource(R.drawable.dot_nor);
        ivRadioLoc.setImageResource(R.drawable.dot_sel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a NewNanuriActivity; any other host makes this cast throw
        // ClassCastException.
        mNewNanuriActivity = (NewNanuriActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_up, null);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Reached through NewNanuriActivity.onCloseListener. Hands the list back to the activity,
     * including every flag changed in place.
     */
    @Override
    public void onSave() {
        mNewNanuriActivity.setListStart(listStart);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initView must run first, because it builds the grid and seek bar state that the mode
        // switch below shows or hides.
        initView();

        if (mNewNanuriActivity.isStatusStart()){
            clickLocation();
        }else{
            clickDistance();
        }
    }



    /**
     * Grid adapter over the outer fragment's listStart. It reads that field on each call, so it
     * reflects whichever list initView fetched last.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.row)
            LinearLayout row;
            @BindView(R.id.tv_ton)
            TextView tvTon;
            @BindView(R.id.cb_ton)
            CheckBox cbTon;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            return listStart.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final CodeVo codeVo=(CodeVo)listStart.get(position);
            holder.tvTon.setText(codeVo.code);
            holder.tvTon.setTag(codeVo.code);
            // The holder may be recycled from another position. Removing the old listener first
            // keeps setChecked below from firing it and editing the wrong entry.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(codeVo.isChecked());
            holder.cbTon.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Entry 0 is exclusive: checking it clears every other entry, and its own
                    // checkbox cannot uncheck it.
                    if (position==0){
                        if(b){
                            CodeVo codeVo=(CodeVo)listStart.get(0);
                            codeVo.setChecked(b);
                            if (b){
                                for(int i=1;i<listStart.size();i++){
                                    CodeVo codeVo2=(CodeVo)listStart.get(i);
                                    codeVo2.setChecked(false);
                                }
                            }
                            // The refresh is posted rather than called here, because this callback
                            // can run while the RecyclerView is binding or laying out, where
                            // notifyDataSetChanged is not allowed. Posting defers it to a later
                            // main-thread turn.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }else{
                            // Unchecking entry 0 is undone by checking the box again. That fires
                            // this listener once more with b true, which runs the checked branch.
                            holder.cbTon.setChecked(true);
                        }
                    }else{
                        // For the other entries the flag is set first, then the limit is tested on
                        // the updated list. Example: with entries 1, 2 and 3 checked, checking 4
                        // makes the count 4, which exceeds MAX, so the flag and the box are
                        // reverted.
                        CodeVo codeVo=(CodeVo)listStart.get(position);
                        codeVo.setChecked(b);
                        if (getCheckedCount()>MAX){
                            Toast.makeText(getActivity(),"3개를 초과할수 없습니다.",Toast.LENGTH_SHORT).show();
                            CodeVo codeVo2=(CodeVo)listStart.get(position);
                            codeVo2.setChecked(false);
                            // Flipping the box back fires this listener again with the opposite
                            // value, which writes the reverted state once more.
                            compoundButton.setChecked(!b);
                        }
                        // Any checked non-zero entry clears entry 0, keeping the two kinds
                        // exclusive. When none remain checked, entry 0 is left as it was.
                        if (getCheckedCount() !=0){
                            CodeVo codeVo2=(CodeVo) listStart.get(0);
                            codeVo2.setChecked(false);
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

            // A tap anywhere on the row toggles the box and applies the same rules as the checkbox
            // listener. setChecked here also fires that listener, so a row tap runs both paths.
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position==0){
                        // A tap on a checked entry 0 unchecks the box, but the checkbox listener
                        // then checks it again, so entry 0 ends checked.
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        CodeVo codeVo=(CodeVo)listStart.get(0);
                        codeVo.setChecked(holder.cbTon.isChecked());
                        if (holder.cbTon.isChecked()){
                            for(int i=1;i<listStart.size();i++){
                                CodeVo codeVo2=(CodeVo)listStart.get(i);
                                codeVo2.setChecked(false);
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
                        CodeVo codeVo=(CodeVo)listStart.get(position);
                        codeVo.setChecked(holder.cbTon.isChecked());
                        // Same limit as in the checkbox listener: the count includes the entry
                        // just toggled, and going over MAX reverts both the flag and the box.
                        if (getCheckedCount()>MAX){
                            Toast.makeText(getActivity(),"3개를 초과할수 없습니다.",Toast.LENGTH_SHORT).show();
                            CodeVo codeVo2=(CodeVo)listStart.get(position);
                            codeVo2.setChecked(false);
                            holder.cbTon.setChecked(false);
                        }
                        if (getCheckedCount() !=0){
                            CodeVo codeVo2=(CodeVo) listStart.get(0);
                            codeVo2.setChecked(false);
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
         * Inflates one row_ton cell using the grid's layout params without adding it to the grid;
         * the holder binds its views in its own constructor.
         */
        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ton, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

    }

}

/*
 * Shows the list from getListType as a two-column grid of check boxes, with the first entry acting
 * as an "all" choice and at most MAX other entries checked. onStart fetches the list, removes up
 * to two entries from it, then builds a new Adapter. The adapter's listeners edit the CodeVo check
 * flags in that list in place, and onSave passes the list back through setListType. The rows use
 * the same layout and ids as FragmentTon's rows.
 */
package fenmera.truck.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import fenmera.truck.Bus.Close;
import fenmera.truck.NewNanuriActivity;
import fenmera.truck.R;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.objects.CodeVo;

public class FragmentType extends FragmentBase implements NewNanuriActivity.onCloseListener {
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * List fetched from the activity and trimmed in onStart; adapter positions index straight into
     * it.
     */
    List items ;
    private NewNanuriActivity mNewNanuriActivity;
    /**
     * Limit on checked entries beyond index 0: at most 3 at once.
     */
    private final int MAX = 3;

    // Counts checked items, skipping the first ("all") entry
    private int getCheckedCount() {
        int count = 0;
        for (int i =1;i<items.size();i++){

            CodeVo codeVo = (CodeVo) items.get(i);
            if (codeVo.isChecked())count++;
        }



        return count;
    }

    /**
     * Rebuilt on each start; it relies on rvType from onCreateView, the activity from onAttach,
     * and items already trimmed.
     */
    private void initView() {

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvType.setLayoutManager(manager);
        rvType.setNestedScrollingEnabled(false);
        final Adapter adapter = new Adapter();
        rvType.setAdapter(adapter);
        mNewNanuriActivity.setScrollableView(rvType);

    }

    public FragmentType() {
        // Required empty public constructor

    }

    public static FragmentType newInstance() {
        Bundle args = new Bundle();
        FragmentType fragment = new FragmentType();
        fragment.setArguments(args);
        return fragment;
    }



    @OnClick(R.id.btnClose)
    protected void cliskClose(){
        BusProvider.getInstance().post(new Close());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is NewNanuriActivity, which every later step
        // needs.
        mNewNanuriActivity = (NewNanuriActivity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type,null);
        ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSave() {
        // Hands back the trimmed list with the adapter's check flags.
        mNewNanuriActivity.setListType(items);
    }

    @Override
    public void onStart() {
        super.onStart();


        // The removals below act on the very list object that getListType returned.
        items = mNewNanuriActivity.getListType();
        // Removes only the first entry whose code is "0" or whose codeName is "미정", whichever
        // comes first. The break after one removal means removing inside the loop never skips an
        // index.
        for(int i =0;i<items.size() ;i++) {
            CodeVo codeVo = (CodeVo) items.get(i);
            if (codeVo.code.equalsIgnoreCase("0")) {
                items.remove(i);
               break;
            }else if(codeVo.codeName.equalsIgnoreCase("미정")) {
               items.remove(i);
               break;
           }
        }

        // A second pass removes only the first entry with code "98". Since onStart runs on every
        // start, each start repeats both removals on whatever the list then holds.
        for(int i =0;i<items.size() ;i++) {
            CodeVo codeVo = (CodeVo) items.get(i);
            if (codeVo.code.equalsIgnoreCase("98")) {

                items.remove(i);
                break;
            }
        }

        // Runs after the trimming, so index 0, which the adapter treats as "all", is whichever
        // entry comes first after the removals.
        initView();
    }


    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ton,parent,false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final CodeVo codeVo = (CodeVo) items.get(position) ;
            holder.tvTon.setText(codeVo.codeName);
            holder.tvTon.setTag(codeVo.code);
            // Cleared before restoring a recycled holder's state, so the old listener, bound to
            // another position, does not fire.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(codeVo.isChecked());
            holder.cbTon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

                    // Checking index 0 clears every other entry; unchecking it is refused by
                    // checking the box again, which re-enters this listener with isChecked true.
                    if (position == 0) {

                        ((CodeVo) items.get(0)).setChecked(isChecked);
                        if (isChecked) {
                                for (int i = 1; i < items.size(); i++) {
                                    ((CodeVo) items.get(i)).setChecked(false);
                                }
                                // Posted so the full rebind runs after this listener has returned,
                                // not during it.
                                new Handler().post(new Runnable() {
                                    public void run() { // update UI in here
                                        notifyDataSetChanged();

                                    }
                                });
                        }else {
                            holder.cbTon.setChecked(true);

                        }
                    } else {

                        ((CodeVo) items.get(position)).setChecked(isChecked);
                        // The limit is tested only when an entry is being checked. Example: with
                        // three checked, a fourth makes 4 > 3, so the flag and the box are
                        // reverted; that re-entry has isChecked false and skips the test.
                        if (isChecked && getCheckedCount()>MAX){
                            Toast.makeText(getActivity(), MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo) items.get(position)).setChecked(!isChecked);
                            buttonView.setChecked(!isChecked);
                        }

                        // Any checked entry clears "all"; when none remain checked, "all" is left
                        // unchecked.
                        if (getCheckedCount()!=0) {

                            ((CodeVo) items.get(0)).setChecked(false);
                            new Handler().post(new Runnable() {
                                public void run() { // update UI in here
                                    notifyDataSetChanged();

                                }
                            });
                        }
                    }


                }

            });

            // Tapping the row toggles the box. setChecked calls the box listener above at once, so
            // its rules have run before the next lines read the box state.
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (position == 0) {

                        holder.cbTon.setChecked(!holder.cbTon.isChecked());

                        ((CodeVo) items.get(0)).setChecked(holder.cbTon.isChecked());
                        if (holder.cbTon.isChecked()) {
                            for (int i = 1; i < items.size(); i++) {
                                ((CodeVo) items.get(i)).setChecked(false);
                            }
                            new Handler().post(new Runnable() {
                                public void run() { // update UI in here
                                    notifyDataSetChanged();

                                }
                            });
                        }

                    } else {
                        holder.cbTon.setChecked(!holder.cbTon.isChecked());
                        ((CodeVo) items.get(position)).setChecked(holder.cbTon.isChecked());
                        // Over the limit, the entry is forced to unchecked rather than toggled
                        // back.
                        if (getCheckedCount()>MAX){
                            Toast.makeText(getActivity(), MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo) items.get(position)).setChecked(false);
                            holder.cbTon.setChecked(false);
                        }

                        if (getCheckedCount()!=0) {

                            ((CodeVo) items.get(0)).setChecked(false);
                            new Handler().post(new Runnable() {
                                public void run() { // update UI in here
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
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_ton)
            CheckBox cbTon;
            @BindView(R.id.row)
            LinearLayout row;
            @BindView(R.id.tv_ton)
            TextView tvTon;

            public ViewHolder(View view) {
                super(view);
                // Fills cbTon, row and tvTon from the row_ton view by id.
                ButterKnife.bind(this, view);
            }
        }
    }


}

/*
 * Shows the list from getListTon as a two-column grid of check boxes. The first entry acts as an
 * "all" choice, and at most MAX of the other entries can be checked at once. onAttach keeps the
 * host activity, onCreateView binds rvTon, and onStart fetches the list and then builds a new
 * Adapter over it. The adapter's check and row-click handlers edit the CodeVo flags in that list
 * in place, and onSave hands the same list back through setListTon.
 */
package fenmera.truck.fragments;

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

public class FragmentTon extends FragmentBase implements NewNanuriActivity.onCloseListener {
    @BindView(R.id.rv_ton)
    RecyclerView rvTon;
    /**
     * Raw list of CodeVo taken from the activity in onStart; the adapter treats index 0 as the
     * "all" entry and every other index as one choice, reading and writing flags by position.
     */
    List items ;
    private NewNanuriActivity mNewNanuriActivity;
    /**
     * Limit on checked entries, not counting index 0; with MAX at 3, checking a fourth entry is
     * undone.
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
     * Runs on every onStart, so each start swaps in a new adapter over the freshly fetched items;
     * it needs rvTon bound by onCreateView and mNewNanuriActivity set by onAttach.
     */
    private void initView() {

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvTon.setLayoutManager(manager);
        rvTon.setNestedScrollingEnabled(false);
        final Adapter adapter = new Adapter();
        rvTon.setAdapter(adapter);
        mNewNanuriActivity.setScrollableView(rvTon);

    }

    public FragmentTon() {
        // Required empty public constructor

    }

    public static FragmentTon newInstance() {
        Bundle args = new Bundle();

        FragmentTon fragment = new FragmentTon();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Posts a Close event on the shared bus; this fragment does nothing else on close.
     */
    @OnClick(R.id.btnClose)
    protected void cliskClose(){
        BusProvider.getInstance().post(new Close());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity; every later step
        // uses this reference.
        mNewNanuriActivity = (NewNanuriActivity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ton,null);
        ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onSave() {

            // Returns the list, with the check flags the adapter has set, to the activity.
            mNewNanuriActivity.setListTon(items);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Must be set before initView, because the adapter built there reads items for its count
        // and its rows.
        items = mNewNanuriActivity.getListTon();
        initView();
    }


    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ton,parent,false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The listeners below capture this bind-time position and use it to index items.
            final CodeVo codeVo = (CodeVo) items.get(position) ;
            holder.tvTon.setText(codeVo.codeName);
            holder.tvTon.setTag(codeVo.code);
            // Cleared first so that restoring a recycled holder's checked state does not fire the
            // listener from its previous bind, which would write that state into another item.
            holder.cbTon.setOnCheckedChangeListener(null);
            holder.cbTon.setChecked(codeVo.isChecked());
            holder.cbTon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {

                    // Index 0 is the "all" entry: checking it clears every other entry. Unchecking
                    // it is refused by checking the box again, which re-enters this listener with
                    // isChecked true.
                    if (position == 0) {

                        ((CodeVo) items.get(0)).setChecked(isChecked);
                        if (isChecked) {
                                for (int i = 1; i < items.size(); i++) {
                                    ((CodeVo) items.get(i)).setChecked(false);
                                }
                                // Posted rather than called directly, so all rows are rebound
                                // after this listener has returned.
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

                        // Example: with three entries checked, checking a fourth makes the count
                        // 4, so the flag and the box are reverted. That setChecked re-enters this
                        // listener with isChecked false, leaving the count at 3.
                        if (getCheckedCount()>MAX){
                            Toast.makeText(getActivity(), MAX + "개를 초과할수 없습니다.", Toast.LENGTH_SHORT).show();
                            ((CodeVo) items.get(position)).setChecked(!isChecked);
                            buttonView.setChecked(!isChecked);
                        }

                        // Any checked entry clears the "all" entry; when the count falls to 0,
                        // nothing here checks "all" again.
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
            // its rules have already run when the following lines read the box state.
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
                        // Same limit as in the box listener, but here the entry is forced to
                        // unchecked rather than toggled back.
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

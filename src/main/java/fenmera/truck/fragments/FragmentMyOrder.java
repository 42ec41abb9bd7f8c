/*
 * Shows the driver's order history for a chosen date range and set of order statuses, lists it in
 * a RecyclerView, and shows the order count and total charge. Date buttons, the status popup,
 * pull-to-refresh, onStart and returning from the detail screen all end in getOrderList, which
 * sends the fields startDate, endDate and orderStatus to the server. Its callback passes the
 * result list to updateView, which replaces mList and refreshes the adapter. The inner adapter
 * reads mList directly and shows one empty row when the list is empty. onCreateView has to bind
 * the views before initPopup and init use them.
 */
package fenmera.truck.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.etc.FontSet;
import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.ResourceUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class FragmentMyOrder extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared with OrderAdapter, which reads it on every call, so it is replaced and never set to
     * null: updateView swaps in an empty list instead.
     */
    private List<OrderVo> mList;
    @BindView(R.id.rv_lookup)
    RecyclerView rvLookup;
    @BindView(R.id.btn_date_start)
    Button btnDateStart;
    @BindView(R.id.btn_date_end)
    Button btnDateEnd;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalAmt)
    TextView tvTotalAmt;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.btnSort)
    Button btnSort;

    private Calendar mCalendarStartDate;
    private Calendar mCalendarEndDate;
    private OrderAdapter adapter;
    private String startDate;
    private String endDate;
    private FontSet fontSet;
    PopupWindow sortPopup;
    View sortPopupView;
    CheckBox status10Check;
    CheckBox status12Check;
    CheckBox status30Check;
    CheckBox status40Check;

    /**
     * Pipe-joined status codes sent to the server; it stays empty until the popup's OK button
     * first rebuilds it, even though all four flags start as true.
     */
    private String orderStatus = "";
    /**
     * The four flags mirror the popup checkboxes and are only turned into orderStatus when OK is
     * pressed.
     */
    private boolean status10Selected = true;
    private boolean status12Selected = true;
    private boolean status30Selected = true;
    private boolean status40Selected = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder, container, false);
        // Binding has to happen first, because initPopup and init use the bound views and
        // refreshLayout right after.
        ButterKnife.bind(this, view);
        fontSet = new FontSet(getActivity());
        initPopup();
        refreshLayout.setOnRefreshListener(this);
        init();
        return view;
    }

    @OnClick(R.id.btnSort)
    public void clickSort() {
        // Opens the status popup anchored to the bottom-right of the parent layout with a small
        // offset.
        sortPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, -2, 2);
    }

    /**
     * Builds orderStatus from the selected flags, for example only 10 and 40 selected gives
     * "10|40|", and dropping the last character gives "10|40".
     */
    private void setOrderStatus() {
        StringBuilder builder = new StringBuilder();
        if( status10Selected) builder.append("10|");
        if( status12Selected) builder.append("12|");
        if( status30Selected) builder.append("30|");
        if( status40Selected) builder.append("40|");
        try {
            // With no flag set the builder is empty, substring(0, -1) throws, and the catch sets
            // orderStatus to an empty string.
            orderStatus = builder.toString().substring(0, builder.toString().length() - 1);
        } catch(Exception e) {
            orderStatus = "";
        }
    }

    private void initPopup() {
        // The popup view is inflated once here and reused each time the popup is shown, so the
        // checkboxes keep their state between openings.
        sortPopupView = getLayoutInflater().inflate(R.layout.popup_sort, null);

        status10Check = sortPopupView.findViewById(R.id.cb01);
        status10Check.setChecked(status10Selected);
        status10Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status10Selected = isChecked;
                // If this uncheck left no box checked, the box is checked again; that fires this
                // listener once more with true, which restores the flag, so at least one status
                // always stays selected.
                if( !checkSelectionExists() )
                    status10Check.setChecked(true);
            }
        });
        status12Check = sortPopupView.findViewById(R.id.cb02);
        status12Check.setChecked(status12Selected);
        status12Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status12Selected = isChecked;
                if( !checkSelectionExists() )
                    status12Check.setChecked(true);
            }
        });
        status30Check = sortPopupView.findViewById(R.id.cb03);
        status30Check.setChecked(status30Selected);
        status30Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status30Selected = isChecked;
                if( !checkSelectionExists() )
                    status30Check.setChecked(true);
            }
        });
        status40Check = sortPopupView.findViewById(R.id.cb04);
        status40Check.setChecked(status40Selected);
        status40Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status40Selected = isChecked;
                if( !checkSelectionExists() )
                    status40Check.setChecked(true);
            }
        });

        Button btnOk = sortPopupView.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request only goes out when OK is pressed; ticking boxes alone changes the
                // flags but not orderStatus.
                sortPopup.dismiss();
                setOrderStatus();       // 체크된 상태 문자열로 구성
                getOrderList();         // 새 data 가져오기
            }
        });
        sortPopup = new PopupWindow( sortPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the popup close it without applying the choices.
        sortPopup.setOutsideTouchable(true);
    }

    private boolean checkSelectionExists() {
        return (status10Check.isChecked() || status12Check.isChecked() || status30Check.isChecked() || status40Check.isChecked());
    }

    private void init() {
        // The start date defaults to the first day of the previous month, for example a current
        // date in March gives February 1; in January the month becomes -1, which the lenient
        // Calendar rolls over to December of the previous year.
        mCalendarStartDate = Calendar.getInstance();
        int startYear = mCalendarStartDate.get(Calendar.YEAR);
        int startMonth = mCalendarStartDate.get(Calendar.MONTH) - 1;
        int startDay = 1;
        mCalendarStartDate.set(startYear, startMonth, startDay);
        startDate = TextUtil.getDate(mCalendarStartDate);
        btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));

        // The end date defaults to today.
        mCalendarEndDate = Calendar.getInstance();
        int endYear = mCalendarEndDate.get(Calendar.YEAR);
        int endMonth = mCalendarEndDate.get(Calendar.MONTH);
        int endDay = mCalendarEndDate.get(Calendar.DAY_OF_MONTH);
        mCalendarEndDate.set(endYear, endMonth, endDay);
        endDate = TextUtil.getDate(mCalendarEndDate);
        btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));

        mList = new ArrayList<>();
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rvLookup.setLayoutManager(lm);
        rvLookup.setNestedScrollingEnabled(true);
        ItemAnimator itemAnimator = new ItemAnimator();
        rvLookup.setItemAnimator(itemAnimator);
        adapter = (new OrderAdapter());
        rvLookup.setAdapter(adapter);
        // The host activity has to be a MainActivity, since its scroll listener is attached to the
        // list here.
        rvLookup.addOnScrollListener(((MainActivity) getActivity()).listener);
    }

    @OnClick(R.id.btn_date_end)
    public void ClickEndDate() {
        DatePickerDialog datePickerEndDate = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                date.set(year, monthOfYear, dayOfMonth);
                // Dates are compared as integers, so TextUtil.getDate must return a digits-only
                // string whose numeric order matches date order.
                int selectStartDate = Integer.parseInt(startDate);
                int selectEndDate = Integer.parseInt(TextUtil.getDate(date));
                // An end date before the start date is refused with a toast and nothing changes,
                // so the range is never inverted.
                if (selectStartDate > selectEndDate) {
                    Toast.makeText(getActivity(), "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    // Only a valid choice updates the calendar, the button text and endDate, then
                    // reloads the list.
                    mCalendarEndDate.set(year, monthOfYear, dayOfMonth);
                    btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));
                    endDate = TextUtil.getDate(mCalendarEndDate);
                    getOrderList();
                }
            }
        }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so the end date cannot be later than today.
        datePickerEndDate.getDatePicker().setMaxDate(System.currentTimeMillis()+1000);
        datePickerEndDate.show();
    }

    @OnClick(R.id.btn_date_start)
    public void ClickStartDate() {
        DatePickerDialog datePickerStartDate = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                date.set(year, monthOfYear, dayOfMonth);
                int selectStartDate = Integer.parseInt(TextUtil.getDate(date));
                int selectEndDate = Integer.parseInt(endDate);
                if (selectStartDate > selectEndDate) {
                    Toast.makeText(getActivity(), "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else if (Util.getBetweenDay(date, Util.getCalendar(endDate)) < -180) {
                    Toast.makeText(getActivity(), "180일까지 조회가 가능합니다.", Toast.LENGTH_SHORT).show();
                } else {
                    mCalendarStartDate.set(year, monthOfYear, dayOfMonth);
                    btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));
                    startDate = TextUtil.getDate(mCalendarStartDate);
                    getOrderList();
                }
            }
        }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        datePickerStartDate.show();
    }

    public static FragmentMyOrder newInstance() {
        Bundle args = new Bundle();
        FragmentMyOrder fragment = new FragmentMyOrder();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list each time the fragment starts, unless the app-wide isBackgroundCheck
        // flag is set.
        if (!KoreaLogis.get().isBackgroundCheck())
            getOrderList();
    }

    @Override
    public void onRefresh() {
        getOrderList();
        // The spinner is stopped right after the request is queued, so it does not wait for the
        // response.
        refreshLayout.setRefreshing(false);
    }

    private void getOrderList() {
        String carCode = DB.get().getCarCode(realm);
        // Sends member, company and car codes from the local database together with the current
        // date range and orderStatus; the "2" argument is passed through as it stands.
        Call<MainActivity.OrderData> call = RetrofitClient.getRetro().getHistory_V5(DB.get().getMcode(realm), DB.get().getCcode(realm), carCode, startDate, endDate, "2", orderStatus);
        call.enqueue(new Callback<MainActivity.OrderData>() {
            @Override
            public void onResponse(Call<MainActivity.OrderData> call, final Response<MainActivity.OrderData> response) {
                if (response.isSuccessful()) {
                    MainActivity.OrderData data = response.body();
                    // A successful HTTP reply with a false result flag empties the list rather
                    // than keeping the old rows.
                    if (data.result) {
                        updateView(data.data);
                    } else {
                        updateView(new ArrayList<>());
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MainActivity.OrderData> call, Throwable t) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateView(List<OrderVo> list) {
        if (list != null) {
            // A null list is replaced by an empty one, so the adapter and the totals loop never
            // see null.
            mList = list;
        } else {
            mList = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
        int totalAmt = 0;
        // Adds up chargeAMT as an int, for example three orders of 100000, 250000 and 50000 give
        // 400000, and tvTotal shows a count of 3.
        for (OrderVo vo : mList) {
            totalAmt = totalAmt + vo.chargeAMT;
        }
        tvTotal.setText("총건수:" + mList.size() + "건");
        tvTotalAmt.setText("총운송료:" + TextUtil.InsertComma(String.valueOf(totalAmt)));
    }

    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
        private final int VIEW_EMPTY = 0;
        private final int VIEW_ORDER = 1;

        /**
         * The view type depends only on whether mList is empty, not on the position.
         */
        @Override
        public int getItemViewType(int position) {
            if (mList.size() == 0) {
                return VIEW_EMPTY;
            } else {
                return VIEW_ORDER;
            }
        }

        @NonNull
        @Override
        public OrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // An empty list gets a plain ViewHolder over the empty-row layout; every other row
            // gets a ViewHolderNor.
            if (viewType == VIEW_EMPTY) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_empty, viewGroup, false);
                return new ViewHolder(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_history_new, viewGroup, false);
                return new ViewHolderNor(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull OrderAdapter.ViewHolder viewHolder, int position) {
            // Only order rows are filled in; the empty row keeps its layout as inflated.
            if (getItemViewType(position) == VIEW_ORDER) {
                if (viewHolder instanceof ViewHolderNor) {
                    final OrderVo order = mList.get(position);

                    ViewHolderNor holder = (ViewHolderNor) viewHolder;
                    // For Sejong the place label uses the dong name instead of the gungu name; a
                    // non-empty startLoc further down replaces this label anyway.
                    if ("세종".equals(order.startSido)) {
                        holder.tvUpLoadNm.setText(order.startSido + " " + order.startDong);
                    } else {
                        holder.tvUpLoadNm.setText(order.startSido + " " + order.startGungu);
                    }
                    // A time of zero clears distance and time; if either address contains the Jeju
                    // name, the distance field shows the ferry transfer text instead.
                    if (order.time == 0) {
                        //그리고 여기서 출발지나 도착지 주소에 "제주"라는 글자가 있으면 "선편이동"을 보여준다.
                        if (order.startAddr.contains("제주") || order.destAddr.contains("제주")) {
                            holder.tvDistance.setText("선편이동");
                            holder.tvTime.setText("");
                        } else {
                            holder.tvDistance.setText("");
                            holder.tvTime.setText("");
                        }
                    } else {
                        holder.tvDistance.setText(TextUtil.getDistance(order.distance));
                        holder.tvTime.setText(TextUtil.getTimeforAct(order.time));
                    }

                    if ("세종".equals(order.destSido)) {
                        holder.tvDnLoadNm.setText(order.destSido + " " + order.destDong);
                    } else {
                        holder.tvDnLoadNm.setText(order.destSido + " " + order.destGungu);
                    }

                    if (order.startLoc != null && order.startLoc.length() > 0)
                        holder.tvUpLoadNm.setText(order.startLoc);

                    if (order.destLoc != null && order.destLoc.length() > 0)
                        holder.tvDnLoadNm.setText(order.destLoc);
                    //왕복일때 아이콘 변경하기
                    if ("왕복".equals(order.alloGBN))
                        holder.ivLocationArrow.setImageResource(R.drawable.list_arrow2);
                    else
                        holder.ivLocationArrow.setImageResource(R.drawable.list_arrow);

                    holder.tvGoods.setText(order.goodsName);
                    // Pay code "8" adds payDD in parentheses, for example a receipt payment with
                    // an undecided date shows "(-)" and any other gives "(" + payDD + ")"; other
                    // codes show only the pay type and amount.
                    if ("8".equals(order.payGBNCode)) {
                        if (order.payGBN.equals("인수증") && order.payDD.equals("미정"))
                            holder.tvPay.setText(order.payGBN + "(-)   " + order.getChargeAMT());
                        else
                            holder.tvPay.setText(order.payGBN + "(" + order.payDD + ")   " + order.getChargeAMT());
                    } else {
                        holder.tvPay.setText(order.payGBN + "   " + order.getChargeAMT());
                    }

                    holder.tvCarType.setText(order.carWeight + " " + order.carTypeName);
                    // tvFee is hidden first on every bind because holders are reused, so a fee
                    // shown for an earlier order is cleared when takeAMT is zero.
                    holder.tvFee.setVisibility(View.GONE);
                    if (order.takeAMT != 0) {
                        holder.tvFee.setVisibility(View.VISIBLE);
                        holder.tvFee.setText("수수료   " + order.getTakeAMT());
                    }

                    holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                            intent.putExtra("history", order);
                            // Request code 626 is matched in onActivityResult to reload the list
                            // when the detail screen returns.
                            startActivityForResult(intent, 626);
                        }
                    });

                    // The first two characters of header pick the start time badge, so a non-empty
                    // header must be at least two characters long; an unknown prefix gives 0 and
                    // hides the icon.
                    if (!"".equals(order.header)) {
                        if (getOrderStatusImage(order.header.substring(0, 2)) == 0) {
                            holder.ivStartTime.setVisibility(View.INVISIBLE);
                        } else {
                            holder.ivStartTime.setVisibility(View.VISIBLE);
                            holder.ivStartTime.setImageResource(getOrderStatusImage(order.header.substring(0, 2)));
                        }
                    } else {
                        holder.ivStartTime.setVisibility(View.INVISIBLE);
                    }
                    // Same rule as above for the destination badge, based on destHeader.
                    if (!"".equals(order.destHeader)) {
                        if (getOrderStatusImage(order.destHeader.substring(0, 2)) == 0) {
                            holder.ivEndTime.setVisibility(View.INVISIBLE);
                        } else {
                            holder.ivEndTime.setVisibility(View.VISIBLE);
                            holder.ivEndTime.setImageResource(getOrderStatusImage(order.destHeader.substring(0, 2)));
                        }
                    } else {
                        holder.ivEndTime.setVisibility(View.INVISIBLE);
                    }

                    holder.tvMix.setText(order.multiGBN);
                    holder.ivMix.setBackgroundResource(ResourceUtil.getDockchalist(order.multiGBN));
                    holder.ivStart.setBackgroundResource(ResourceUtil.getUploadMethod(order.goodsType));
                    holder.ivEnd.setBackgroundResource(ResourceUtil.getUploadMethod(order.unloadType));
                    holder.tvMemo.setText(order.status);
                    // The status text also chooses the background color of its label through
                    // Util.getColorStatus.
                    holder.tvMemo.setBackgroundColor(Util.getColorStatus(order.status));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reports one item for an empty list, so the empty row is drawn instead of a blank
            // list.
            if (mList.size() == 0) {
                return 1;
            } else {
                return mList.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }

        }

        public class ViewHolderNor extends ViewHolder {
            @BindView(R.id.ll_item)
            CardView itemLayout;
            @BindView(R.id.tvUpLoadNm)
            TextView tvUpLoadNm;
            @BindView(R.id.tvDnLoadNm)
            TextView tvDnLoadNm;
            @BindView(R.id.tvGoods)
            TextView tvGoods;
            @BindView(R.id.tvFee)
            TextView tvFee;
            @BindView(R.id.tvCarType)
            TextView tvCarType;
            @BindView(R.id.tvTime)
            TextView tvTime;
            @BindView(R.id.tvDistance)
            TextView tvDistance;
            @BindView(R.id.tvPay)
            TextView tvPay;

            @BindView(R.id.tvMemo)
            TextView tvMemo;

            @BindView(R.id.ivStartTime)
            ImageView ivStartTime;
            @BindView(R.id.ivEndTime)
            ImageView ivEndTime;

            @BindView(R.id.tvMix)
            TextView tvMix;
            @BindView(R.id.ivMix)
            ImageView ivMix;
            @BindView(R.id.ivStart)
            ImageView ivStart;
            @BindView(R.id.ivEnd)
            ImageView ivEnd;
            @BindView(R.id.ivLocationArrow)
            ImageView ivLocationArrow;

            public ViewHolderNor(@NonNull View itemView) {
                super(itemView);
                // Fills the annotated fields from the row view through the matching ViewBinding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Maps the two-character time prefix to a badge drawable, "today", "immediate", "tomorrow" and
     * "reservation"; any other value returns 0, which callers treat as no icon.
     */
    private int getOrderStatusImage(String orderTime) {
        switch (orderTime) {
            case "오늘":
                return R.drawable.order_status1;
            case "즉시":
                return R.drawable.order_status2;
            case "내일":
                return R.drawable.order_status3;
            case "예약":
                return R.drawable.order_status4;
            default:
                return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for 626 reloads the list, whether the detail screen was confirmed or
        // cancelled.
        switch (requestCode) {
            case 626:
                getOrderList();
                break;
        }
    }
}

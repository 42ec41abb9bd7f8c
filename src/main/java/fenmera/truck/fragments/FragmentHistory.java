/*
 * Shows a list of past orders for a chosen date range, with an order count and a summed fare above
 * the list. The two date buttons, the swipe-to-refresh gesture, onStart and the status filter
 * popup all end in getData. getData reads three codes from the local database, asks the server for
 * orders between startDate and endDate filtered by orderStatus, and hands the result to update.
 * update replaces orderList, which the inner adapter reads for every row, and recomputes the
 * totals. Each date string is kept next to its Calendar and the two must change together: the
 * range checks compare the strings, while the pickers open at the Calendar values.
 */
package fenmera.truck.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import fenmera.truck.HistoryActivity;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.R;
import fenmera.truck.etc.FontSet;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.AmtUtil;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.ResourceUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class FragmentHistory extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * ButterKnife.bind fills these fields in onCreateView, so they are null before that call.
   */
  @BindView(R.id.lyMiddle) SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.rv_history) RecyclerView recyclerView;
  @BindView(R.id.tvTotal) TextView tvTotal;
  @BindView(R.id.tvTotalAmt) TextView tvTotalAmt;
  @BindView(R.id.btn_date_start) Button btnDateStart;
  @BindView(R.id.btn_date_end) Button btnDateEnd;
  @BindView(R.id.btnSort) Button btnSort;

  /**
   * Both are built once by initPopup; clickSort only shows the same window again.
   */
  View popupView;
  PopupWindow sortPopup;

  HistoryAdapter adapter;
  /**
   * Raw list of OrderVo. update replaces it as a whole, and the adapter casts each element back
   * when binding a row.
   */
  List orderList;
  private FontSet fontSet;
  /**
   * The Calendars give the pickers their starting day. The matching strings are what gets sent to
   * the server and compared in the range checks.
   */
  private Calendar mCalendarStartDate, mCalendarEndDate;
  private String startDate, endDate;
  /**
   * Pipe-separated status codes sent with each request. It stays empty until the popup's OK button
   * runs setOrderStatus, even though all four include flags start out true.
   */
  private String orderStatus = "";
  CheckBox checkStatus10, checkStatus12, checkStatus30, checkStatus40;
  /**
   * These flags mirror the popup checkboxes, and only setOrderStatus reads them.
   */
  private boolean includeStatus10 = true;
  private boolean includeStatus12 = true;
  private boolean includeStatus30 = true;
  private boolean includeStatus40 = true;

  public static FragmentHistory newInstance() {
    Bundle args = new Bundle();
    FragmentHistory fragment = new FragmentHistory();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Must run after ButterKnife.bind because it uses recyclerView. The host is cast to MainActivity
   * to reuse its scroll listener, so the cast throws if another activity hosts this fragment.
   */
  private void initView() {
    orderList = new ArrayList();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setNestedScrollingEnabled(true);
    adapter = new HistoryAdapter();
    recyclerView.setAdapter(adapter);

    MainActivity mainActivity = (MainActivity) getActivity();
    recyclerView.addOnScrollListener(mainActivity.listener);
  }

  @Override @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout is inflated with a null parent, so the layout params on its root element are not
    // applied.
    View v = inflater.inflate(R.layout.fragment_baecha, null);
    ButterKnife.bind(this, v);

    fontSet = new FontSet(getActivity());
    mSwipeRefreshLayout.setOnRefreshListener(this);

    mCalendarStartDate = Calendar.getInstance();
    int year = mCalendarStartDate.get(Calendar.YEAR);
    int month = mCalendarStartDate.get(Calendar.MONTH) - 1; //전달부터 조회
    // With a lenient Calendar, January gives month -1, which resolves to December 1 of the
    // previous year.
    mCalendarStartDate.set(year, month, 1);
    startDate = TextUtil.getDate(mCalendarStartDate);
    this.btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));

    // The end date defaults to the current day.
    mCalendarEndDate = Calendar.getInstance();
    int endyear = mCalendarEndDate.get(Calendar.YEAR);
    int endmonth = mCalendarEndDate.get(Calendar.MONTH);
    int endday = mCalendarEndDate.get(Calendar.DAY_OF_MONTH);
    mCalendarEndDate.set(endyear, endmonth, endday);
    endDate = TextUtil.getDate(mCalendarEndDate);
    this.btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));

    // Both calls need the views bound above. initView also creates the list and adapter that
    // update relies on.
    initView();
    initPopup();

    return v;
  }

  @Override
  public void onRefresh() {
    getData();
    // The spinner is cleared at once, not when the asynchronous request started by getData
    // returns.
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @OnClick(R.id.btn_date_start)
  public void ClickStartDate() {
    new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);

        // Both dates are compared as the integers parsed from TextUtil.getDate. A start later than
        // the end is rejected with a toast, and all state is left unchanged.
        if (Integer.parseInt(TextUtil.getDate(calendar)) > Integer.parseInt(endDate)) {
          Toast.makeText(getActivity(), "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
          return;
        } else {
          // A result below -180 from Util.getBetweenDay is rejected with a toast that cites a
          // 180-day limit.
          int fromDates = Util.getBetweenDay(calendar, Util.getCalendar(endDate));

          if (fromDates < -180) {
            Toast.makeText(getActivity(), "180일까지 조회가 가능합니다.", Toast.LENGTH_SHORT).show();
            return;
          }
        }
        // Only after both checks pass are the Calendar, the button label and the date string
        // updated together and the list reloaded.
        mCalendarStartDate.set(year, monthOfYear, dayOfMonth);
        btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));
        startDate = TextUtil.getDate(mCalendarStartDate);
        getData();
      }
    }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
  }

  @OnClick(R.id.btn_date_end)
  public void ClickEndDate() {
    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);

        // Only the order of the two dates is checked here. The 180-day test exists only in the
        // start-date picker.
        if (Integer.parseInt(startDate) > Integer.parseInt(TextUtil.getDate(calendar))) {
          Toast.makeText(getActivity(), "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
          return;
        }

        mCalendarEndDate.set(year, monthOfYear, dayOfMonth);
        btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));
        endDate = TextUtil.getDate(mCalendarEndDate);
        getData();
      }
    }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH));
    // The picker cannot go past the current moment, plus one second.
    dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
    dialog.show();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The list reloads on every start unless KoreaLogis reports isBackgroundCheck as true.
    if (!KoreaLogis.get().isBackgroundCheck()) {
      getData();
    }
  }

  @OnClick(R.id.btnSort)
  public void clickSort() {
    // Anchored to the refresh layout at its bottom-right corner, with small pixel offsets.
    sortPopup.showAtLocation(mSwipeRefreshLayout, Gravity.BOTTOM | Gravity.RIGHT, -2, 2);
  }

  private void getData() {
    // realm is inherited from FragmentBase. The three codes identify whose history is requested.
    String carCode = DB.get().getCarCode(realm);
    String mCode = DB.get().getMcode(realm);
    String ccCode = DB.get().getCcode(realm);

    // The request is asynchronous and its callbacks run later. Retrofit on Android delivers them
    // on the main thread, which is why the views are touched directly.
    RetrofitClient.getRetro().getHistory_V4(mCode, ccCode, carCode, startDate, endDate, "1", orderStatus).enqueue(new Callback<MainActivity.OrderData>() {
      @Override public void onResponse(Call<MainActivity.OrderData> call, Response<MainActivity.OrderData> response) {
        if (response.isSuccessful()) {
          MainActivity.OrderData data = response.body();
          // A successful reply with result false clears the list and the totals by passing an
          // empty list.
          if (data.result) {
            List<OrderVo> orders = data.data;
            update(orders);
          } else {
            update(new ArrayList());
          }
        } else {
          // The fragment may be detached by the time the reply arrives. In that case getActivity
          // is null and no toast is shown.
          if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
          }
        }
        // Runs after every response, including HTTP errors, and returns the list to its top.
        recyclerView.smoothScrollToPosition(0);
      }

      // On a network failure the current list and totals stay as they were.
      @Override public void onFailure(Call<MainActivity.OrderData> call, Throwable t) {
        if (getActivity() != null) {
          Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * Must run on the main thread, because it resets the adapter and two text views.
   */
  private void update(List<OrderVo> orders) {
    this.orderList = orders;
    adapter.notifyDataSetChanged();

    int total = 0;
    for (OrderVo order : (List<OrderVo>) this.orderList) {
      // Orders with payGBNCode "8" add the amount from AmtUtil.calPayApplyInsurance. All other
      // orders add chargeAMT as is. For example, two other orders of 100000 and 50000 give 150000,
      // which is then formatted by TextUtil.InsertComma.
      total += "8".equals(order.payGBNCode) ? AmtUtil.calPayApplyInsurance(order.chargeAMT, order.orderTime) : order.chargeAMT;
    }

    tvTotal.setText("총건수:" + orderList.size() + "건");
    tvTotalAmt.setText("총운송료:" + TextUtil.InsertComma(String.valueOf(total)));
  }

  private void setOrderStatus() {
    // Every included status is appended with a trailing pipe. For example, 10 and 30 checked gives
    // "10|30|", which the next step trims to "10|30".
    StringBuilder sbOrderStatus = new StringBuilder();
    if (includeStatus10) {
      sbOrderStatus.append("10|");
    }
    if (includeStatus12) {
      sbOrderStatus.append("12|");
    }
    if (includeStatus30) {
      sbOrderStatus.append("30|");
    }
    if (includeStatus40) {
      sbOrderStatus.append("40|");
    }
    // If nothing is checked the builder is empty, substring(0, -1) throws, and the catch sets an
    // empty status string.
    try {
      orderStatus = sbOrderStatus.toString().substring(0, sbOrderStatus.toString().length() - 1);
    } catch (Exception e) {
      orderStatus = "";
    }
  }

  /**
   * Maps the first two characters of a header to a badge drawable. It returns 0 when there is no
   * match, and the caller hides the badge in that case.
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

  private void initPopup() {

    popupView = getLayoutInflater().inflate(R.layout.popup_sort, null);

    checkStatus10 = popupView.findViewById(R.id.cb01);
    checkStatus10.setChecked(includeStatus10);
    // If unchecking this box would leave none checked, the box re-checks itself. That fires this
    // listener again with true and restores the flag, so at least one status always stays
    // selected.
    checkStatus10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        includeStatus10 = isChecked;
        if (!checkSelectionExists()) {
          checkStatus10.setChecked(true);
        }
      }
    });

    checkStatus12 = popupView.findViewById(R.id.cb02);
    checkStatus12.setChecked(includeStatus12);
    checkStatus12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        includeStatus12 = isChecked;
        if (!checkSelectionExists()) {
          checkStatus12.setChecked(true);
        }
      }
    });

    checkStatus30 = popupView.findViewById(R.id.cb03);
    checkStatus30.setChecked(includeStatus30);
    checkStatus30.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        includeStatus30 = isChecked;
        if (!checkSelectionExists()) {
          checkStatus30.setChecked(true);
        }
      }
    });

    checkStatus40 = popupView.findViewById(R.id.cb04);
    checkStatus40.setChecked(includeStatus40);
    checkStatus40.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        includeStatus40 = isChecked;
        if (!checkSelectionExists()) {
          checkStatus40.setChecked(true);
        }
      }
    });

    // Checkbox changes take effect only here. OK closes the popup, rebuilds orderStatus from the
    // flags and reloads the list.
    Button btnOk = popupView.findViewById(R.id.btnOk);
    btnOk.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        sortPopup.dismiss();
        setOrderStatus();
        getData();
      }
    });

    // Touching outside the window closes it.
    sortPopup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    sortPopup.setOutsideTouchable(true);
  }

  /**
   * Reads the checkboxes, not the flags. By the time a listener runs, the box just toggled already
   * reports its new state.
   */
  private boolean checkSelectionExists() {
    if (checkStatus10.isChecked() || checkStatus12.isChecked() || checkStatus30.isChecked() || checkStatus40.isChecked()) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * Reads the enclosing fragment's orderList, resources and activity, so it works only as an inner
   * class of a live fragment.
   */
  public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    @NonNull @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row view itself.
      View v = LayoutInflater.from(getActivity()).inflate(R.layout.row_history_new_tax, parent, false);
      return new HistoryAdapter.ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"}) @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder holder, final int position) {
      final OrderVo order = (OrderVo) orderList.get(position);

      // Rows with sendAmtGbn "Y" get the background color; all others get white.
      if (order.sendAmtGbn.equals("Y")) {
        holder.llBody.setBackground(getResources().getDrawable(R.color.background));
      } else {
        holder.llBody.setBackground(getResources().getDrawable(R.color.white));
      }


      // Status 12 and status 30 each get their own label and color. Every other code, 10 and 40
      // included, gets the red label.
      if (order.statusCode.equals("12")) {
        holder.tvMemo.setText("운행");
        holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.list_green));
      } else if (order.statusCode.equals("30")) {
        holder.tvMemo.setText("완료");
        holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.list_blue));
      } else {
        holder.tvMemo.setText("취소");
        holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.list_red));
      }

      if ("세종".equals(order.startSido)) {
        holder.tvUpLoadNm.setText(order.startSido + " " + order.startDong);
      } else {
        holder.tvUpLoadNm.setText(order.startSido + " " + order.startGungu);
      }

      if ("왕복".equals(order.alloGBN)) {
        holder.ivLocationArrow.setImageResource(R.drawable.list_arrow2);
      } else {
        holder.ivLocationArrow.setImageResource(R.drawable.list_arrow);
      }

      // A zero time means no route figures. The distance field shows a fixed label when either
      // address contains "제주"; otherwise it is blank.
      if (order.time == 0) {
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
      holder.tvGoods.setText(order.goodsName);

      // A non-empty startLoc or destLoc replaces the origin or destination text set above.
      if (order.startLoc != null && order.startLoc.length() > 0)
        holder.tvUpLoadNm.setText(order.startLoc);
      if (order.destLoc != null && order.destLoc.length() > 0)
        holder.tvDnLoadNm.setText(order.destLoc);

      // Code "8" also shows payDD and the insurance-applied amount from AmtUtil, the same rule
      // update uses for the total.
      if ("8".equals(order.payGBNCode)) {
        holder.tvPay.setText(order.payGBN + "(" + order.payDD + ")" + "   " + AmtUtil.calPayApplyInsuranceInWon(order.chargeAMT, order.orderTime));
      } else {
        holder.tvPay.setText(order.payGBN + "   " + order.getChargeAMT());
      }

      holder.tvCarType.setText(order.carWeight + " " + order.carTypeName);

      // Rows are recycled, so the fee view is hidden first and shown again only for a nonzero
      // takeAMT.
      holder.tvFee.setVisibility(View.GONE);
      if (order.takeAMT != 0) {
        holder.tvFee.setVisibility(View.VISIBLE);
        holder.tvFee.setText("수수료" + "   " + order.getTakeAMT());
      }

      // An empty header hides the badge. Otherwise the badge image comes from the first two
      // characters of the header.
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

      // The badge image comes from ResourceUtil.getDockchalist called with multiGBN; ivStart and
      // ivEnd get theirs from ResourceUtil.getUploadMethod with goodsType and unloadType.
      holder.tvMix.setText(order.multiGBN);
      holder.ivMix.setBackgroundResource(ResourceUtil.getDockchalist(order.multiGBN));

      holder.ivStart.setBackgroundResource(ResourceUtil.getUploadMethod(order.goodsType));
      holder.ivEnd.setBackgroundResource(ResourceUtil.getUploadMethod(order.unloadType));
      // The listener captures this row's order and opens HistoryActivity with it under the
      // "history" extra.
      holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(getActivity(), HistoryActivity.class);
          intent.putExtra("history", order);
          startActivity(intent);
        }
      });

      holder.tvTax.setBackgroundColor(getResources().getColor(R.color.list_red));

      if ("인수증".equals(order.payGBN)) {
        holder.tvTax.setVisibility(View.VISIBLE);
      }

      // With no tax_MGTKEY, rows paid as "인수증" show the red unissued label and all other rows show
      // "-" in a neutral color. With a key the label shows issued, and tax_MODIFYCODE "4" switches
      // it to the red cancellation label.
      if ("".equals(order.tax_MGTKEY)) {
        holder.tvTax.setText("미발행");
        holder.tvTax.setBackgroundColor(getResources().getColor(R.color.list_red));
        if ("인수증".equals(order.payGBN)) {
          holder.tvTax.setText("미발행");
        } else {
          holder.tvTax.setText("-");
          holder.tvTax.setBackgroundColor(getResources().getColor(R.color.color_08));
        }
      } else {
        holder.tvTax.setText("계산서발행");
        holder.tvTax.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        if ("4".equals(order.tax_MODIFYCODE)) {
          holder.tvTax.setText("(계약해제)");
          holder.tvTax.setBackgroundColor(getResources().getColor(R.color.list_red));
        }
      }

      // The invoice marker is red when invoice_FileName is empty and primary-colored when a file
      // name is present.
      holder.tvInvoiceImage.setBackgroundColor(getResources().getColor(R.color.list_red));
      if ("".equals(order.invoice_FileName)) {
        //증빙서류 없음
        holder.tvInvoiceImage.setBackgroundColor(getResources().getColor(R.color.list_red));
      } else {
        //증빙서류 존재
        holder.tvInvoiceImage.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
      }
    }

    @Override
    public int getItemCount() {
      // Follows whatever list update last stored.
      return orderList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.ll_item) CardView itemLayout;
      @BindView(R.id.llBody) LinearLayout llBody;
      @BindView(R.id.tvUpLoadNm) TextView tvUpLoadNm;
      @BindView(R.id.tvDnLoadNm) TextView tvDnLoadNm;
      @BindView(R.id.tvGoods) TextView tvGoods;
      @BindView(R.id.tvFee) TextView tvFee;
      @BindView(R.id.tvCarType) TextView tvCarType;
      @BindView(R.id.tvTime) TextView tvTime;
      @BindView(R.id.tvDistance) TextView tvDistance;
      @BindView(R.id.tvMemo) TextView tvMemo;
      @BindView(R.id.tvPay) TextView tvPay;
      @BindView(R.id.ivStartTime) ImageView ivStartTime;
      @BindView(R.id.ivEndTime) ImageView ivEndTime;
      @BindView(R.id.tvMix) TextView tvMix;
      @BindView(R.id.ivMix) ImageView ivMix;
      @BindView(R.id.ivStart) ImageView ivStart;
      @BindView(R.id.ivEnd) ImageView ivEnd;
      @BindView(R.id.ivLocationArrow) ImageView ivLocationArrow;
      @BindView(R.id.tvTax) TextView tvTax;
      @BindView(R.id.tvInvoiceImage) TextView tvInvoiceImage;


      public ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }
  }
}

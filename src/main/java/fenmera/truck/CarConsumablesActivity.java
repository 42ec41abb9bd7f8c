/*
 * Shows one car's records for one category within a chosen date range, with a record count and a
 * price total above the list. onCreate binds the views and reads the initial range and summary
 * object from the launching intent. onResume, pull-to-refresh and every accepted date change call
 * getList, which replaces the shared accountList on success and tells the adapter to redraw. The
 * adapter reads accountList directly, so rows follow the latest successful response. Tapping a row
 * opens an edit screen and the register button opens a new-entry screen; returning from either
 * passes through onResume and reloads.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.MainActivity.CarAccountData;
import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.CarAccountSummVo;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

@RequiresApi(api = Build.VERSION_CODES.N)
public class CarConsumablesActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.parant)              LinearLayout linearLayout;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    @BindView(R.id.btnCarReg)                TextView btnCarReg;
    @BindView(R.id.btnStartDate)        Button btnStartDate;
    @BindView(R.id.btnEndDate)          Button btnEndDate;
    @BindView(R.id.tvTotalCar)          TextView tvTotalCar;
    @BindView(R.id.tvTotalSum)          TextView tvTotalSum;
    @BindView(R.id.tvNoSearch)          TextView tvNoSearch;
    /**
     * Serves only as the loop counter when summing prices in getList, so after that loop it holds
     * the list size.
     */
    int currentIndex = 0;
    /**
     * Raw list read by the adapter. getList replaces this reference with the response data rather
     * than refilling it.
     */
    List accountList;
    /**
     * Copy of the last successful result, filled and cleared together with accountList.
     */
    List accountCache;
    /**
     * Groups thousands with commas, e.g. 1234567 formats as 1,234,567.
     */
    DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy.MM.dd(E)");
    /**
     * The range strings from the intent and those sent to the server use this eight-digit form,
     * and the date pickers compare them as integers.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private Calendar mCalendarStartDate;
    private Calendar mCalendarEndDate;
    CarAdapter adapter;
    String startDate;
    String endDate;
    CarAccountSummVo summaryVo;
    /**
     * Needs the views bound first. A malformed start string throws before endDate is read, which
     * leaves endDate and the end button unset.
     */
    private void initView() throws ParseException {
        accountList = new ArrayList();
        accountCache = new ArrayList();
        LinearLayoutManager laymanager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(laymanager);
        rvLookup.setNestedScrollingEnabled(true);
        ItemAnimator itemAnimator = new ItemAnimator();
        rvLookup.setItemAnimator(itemAnimator);
        adapter = new CarAdapter();
        rvLookup.setAdapter(adapter);

        // Supplies mainSeq for every request, and is passed on when registering into an empty
        // list.
        summaryVo = getIntent().getParcelableExtra("CarAccountSummVo");
        mCalendarStartDate = Calendar.getInstance();
        mCalendarEndDate = Calendar.getInstance();
        startDate = getIntent().getStringExtra("startDate");
        Date date = dateFormat.parse(startDate);
        mCalendarStartDate.setTime(date);
        btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));
        endDate = getIntent().getStringExtra("endDate");
        Date date2 = dateFormat.parse(endDate);
        mCalendarEndDate.setTime(date2);
        btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
    }
    @OnClick(R.id.btnEndDate)
    public void ClickEndDate(){
        // The dialog opens on the currently selected end date.
        DatePickerDialog datePickerDalog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar chooseDate = Calendar.getInstance();
                // The picker's month is zero-based, as Calendar.set expects, so it is passed
                // through unchanged.
                chooseDate.set(year, month, day);
                // Reading yyyyMMdd strings as integers keeps date order, because year, month and
                // day sit in fixed places. An end equal to the start is accepted.
                int start = Integer.parseInt(startDate);
                if (start > Integer.parseInt(TextUtil.getDate(chooseDate))) {
                    Toast.makeText(CarConsumablesActivity.this, "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    // The calendar, button text and endDate change only on acceptance, and the
                    // list is then reloaded for the new range.
                    mCalendarEndDate.set(year, month, day);
                    btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
                    endDate = TextUtil.getDate(mCalendarEndDate);
                    getList();
                }
            }
        }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        datePickerDalog.show();
    }
    @OnClick(R.id.btnStartDate)
    public void ClickStartDate(){
        DatePickerDialog datePickerDalog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar chooseDate = Calendar.getInstance();
                chooseDate.set(year, month, day);
                int chosen = Integer.parseInt(TextUtil.getDate(chooseDate));
                // Rejects a start later than the end; the same day is allowed.
                if (chosen > Integer.parseInt(endDate)) {
                    Toast.makeText(CarConsumablesActivity.this, "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    mCalendarStartDate.set(year, month, day);
                    btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));
                    startDate = TextUtil.getDate(mCalendarStartDate);
                    getList();
                }
            }
        }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DAY_OF_MONTH));
        datePickerDalog.show();
    }
    @OnClick(R.id.ivBack)
    public void OnBackPressed(){
        onBackPressed();
    }
    @OnClick(R.id.btnCarReg)
    public void clickWrite() {
        // getList sorts the list by ascending date, so the last element is the latest record, and
        // it is handed to the register screen. With no records, only the summary object goes
        // along, under the key carAccountSummVo.
        if (accountList.size() > 0) {
            CarAccountVo lastAccountVo = (CarAccountVo) accountList.get(accountList.size() - 1);
            Intent intent = new Intent(CarConsumablesActivity.this, CarConsumablesRegActivity.class);
            intent.putExtra("CarAccountVo", lastAccountVo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(CarConsumablesActivity.this, CarConsumablesRegActivity.class);
            intent.putExtra("CarAccountVo", (Parcelable) null);
            intent.putExtra("carAccountSummVo", summaryVo);
            startActivity(intent);
        }
    }
    /**
     * Holds no data of its own and reads accountList, so any change to that list needs
     * notifyDataSetChanged.
     */
    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(CarConsumablesActivity.this).inflate(R.layout.row_car5, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CarAccountVo accountVo = (CarAccountVo) accountList.get(position);

            String displayDate = null;
            try {
                // Reformats the stored yyyyMMdd date with the day of the week. If parsing fails,
                // displayDate stays null and null is passed to setText.
                Date date = dateFormat.parse(accountVo.getAccountDate());
                displayDate = displayDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvAccountDate.setText(displayDate);
            // A mileage of 1234567, for example, shows as 1,234,567Km.
            holder.tvCarMileage.setText(priceFormat.format(accountVo.getCarMileage()) + "Km");
            holder.tvSumPrice.setText(priceFormat.format(accountVo.getSumPrice()) + "원");
            holder.tvPartName.setText("" + accountVo.getPartName());
            // A null memo is set to empty text, so a recycled row cannot keep the previous row's
            // memo.
            if(accountVo.getMemo() == null){
                holder.tvMemo.setText("");
            }else{
                holder.tvMemo.setText("" + accountVo.getMemo());
            }
            holder.itemView.setTag(position);
            // The listener is replaced on every bind and captures this row's record, so a recycled
            // view opens the record it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CarConsumablesActivity.this, CarConsumablesEditActivity.class);
                    intent.putExtra("carAccountVo", accountVo);
                    startActivity(intent);
                }
            });
        }
        @Override
        public int getItemCount() {
            return accountList.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvAccountDate) TextView tvAccountDate;
            @BindView(R.id.tvCarMileage) TextView tvCarMileage;
            @BindView(R.id.tvSumPrice) TextView tvSumPrice;
            @BindView(R.id.ll_item)         CardView itemLayout;
            @BindView(R.id.tvPartName)          TextView tvPartName;
            @BindView(R.id.ivNanuri)            ImageView ivNanuri;
            @BindView(R.id.tvMemo)              TextView tvMemo;
            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the holder's binding class, which throws if
                // the row layout lacks any of them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Asynchronously requests records for the stored car code, the summary's mainSeq, category
     * code 5 and the current range. Retrofit on Android runs the callback on the main thread, so
     * it may touch views directly.
     */
    public void getList() {
        // The stored car code must be a numeric string, or parseInt throws.
        int carCode =Integer.parseInt(DB.get().getCarCode(realm));
        int categoryCode = 5;
        Call<CarAccountData> call = RetrofitClient.getRetro().getFuelList(carCode, summaryVo.mainSeq, categoryCode, startDate, endDate);
        call.enqueue(new Callback<CarAccountData>() {
            @Override
            public void onResponse(Call<CarAccountData> call, Response<CarAccountData> response) {
                if (response.isSuccessful()) {
                    CarAccountData carAccountData = response.body();
                    if (carAccountData.result) {
                        accountList.clear();
                        accountCache.clear();
                        // yyyyMMdd strings compare like the dates they hold, so this sorts by
                        // ascending date; clickWrite relies on this to find the latest record.
                        Collections.sort(carAccountData.data, new Comparator<CarAccountVo>() {
                            @Override
                            public int compare(CarAccountVo carAccountVo, CarAccountVo t1) {
                                return carAccountVo.getAccountDate().compareTo(t1.getAccountDate());
                            }
                        });
                        // Points the field at the response list, while the cache receives a copy.
                        accountList = carAccountData.data;
                        accountCache.addAll(accountList);
                        tvTotalCar.setText("총 : " + accountList.size() + "건");
                        // Sums into an int; prices of 30000 and 45000, for example, give 75,000원.
                        int sumTotal = 0;
                        for (currentIndex = 0; currentIndex < accountList.size(); currentIndex++) {
                            CarAccountVo carAccountVo = (CarAccountVo) accountList.get(currentIndex);
                            sumTotal = sumTotal + carAccountVo.sumPrice;
                        }
                        tvTotalSum.setText("  " + priceFormat.format(sumTotal) + "원");
                        // Must come after the reassignment, so that the adapter counts the new
                        // list.
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.GONE);
                    } else {
                        // A false result shows the empty message and zero totals. A non-success
                        // response or a network failure leaves the list as it was; a failure
                        // shows the call-center toast.
                        accountList.clear();
                        accountCache.clear();
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.VISIBLE);
                        tvTotalCar.setText("총 : 0 건");
                        tvTotalSum.setText("0 원");
                    }
                }
            }
            @Override
            public void onFailure(Call<CarAccountData> call, Throwable t) {
                Toast.makeText(CarConsumablesActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_car5);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        // A malformed date extra is only logged. The screen stays open and the remaining steps of
        // initView are skipped.
        try {
            initView();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onRefresh() {
        getList();
        // Stops the spinner as soon as the request is queued, not when the response arrives.
        refreshLayout.setRefreshing(false);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so edits made on the register or
        // edit screens show up.
        getList();
    }
}

/*
 * Shows one car's account records for a date range fetched from the server, with a record count
 * and price total, and lets the user change the range, refresh, open a record for editing or start
 * a new one. initView reads the range and a summary object from the launching intent. onResume,
 * each accepted date pick and each swipe call getList, which sorts the returned records by account
 * date, refills carAccountList and the totals, and tells CarAdapter to redraw. CarAdapter reads
 * carAccountList directly, so list, totals and adapter change together inside the Retrofit
 * callback on the main thread. The two Calendars and the startDate/endDate strings describe the
 * same range and are updated together.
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

import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.CarAccountSummVo;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

@RequiresApi(api = Build.VERSION_CODES.N)
public class CarInsuranceActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The Calendars seed the date pickers and button labels, while startDate and endDate are the
     * strings sent to the server and compared when a date is picked.
     */
    private Calendar mCalendarStartDate;
    private Calendar mCalendarEndDate;

    String startDate;
    String endDate;

    @BindView(R.id.btnStartDate)
    Button btnStartDate;

    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.parant)
    LinearLayout linearLayout;

    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;

    @BindView(R.id.btnCarReg)
    TextView btnCarReg;

    @BindView(R.id.tvTotalCar)
    TextView tvTotalCar;
    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;

    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    /**
     * Rows shown by CarAdapter; getList replaces this reference with the response's list.
     */
    List carAccountList;
    /**
     * Groups digits by threes with no decimals: 1234567 formats as "1,234,567".
     */
    DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    List visibleList;
    CarInsuranceActivity.CarAdapter carAdapter;

    CarAccountSummVo carAccountSummary;
    /**
     * Loop counter for getList's sum; after the loop it equals the list size.
     */
    int listIndex = 0;

    /**
     * dateFormat handles the compact yyyyMMdd form of intent extras and account dates; dateFormat2
     * renders row dates with E adding the weekday in the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy.MM.dd(E)");

    /**
     * Creates the lists and adapter before any data arrives so getList always has something to
     * notify; the intent must carry yyyyMMdd startDate and endDate or parse throws and the
     * remaining steps are skipped.
     */
    private void initView() throws ParseException {
        carAccountList = new ArrayList();
        visibleList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(linearLayoutManager);

        rvLookup.setNestedScrollingEnabled(true);

        rvLookup.setItemAnimator(new ItemAnimator());

        carAdapter = new CarInsuranceActivity.CarAdapter();
        rvLookup.setAdapter(carAdapter);

        // Supplies mainSeq for getList and is forwarded to the registration screen when the list
        // is empty.
        carAccountSummary = getIntent().getParcelableExtra("CarAccountSummVo");
        mCalendarStartDate = Calendar.getInstance();
        mCalendarEndDate = Calendar.getInstance();

        startDate = getIntent().getStringExtra("startDate");
        Date date = dateFormat.parse(startDate);
        mCalendarStartDate.setTime(date);
        btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));

        endDate = getIntent().getStringExtra("endDate");
        date = dateFormat.parse(endDate);
        mCalendarEndDate.setTime(date);
        btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
    }

    @OnClick(R.id.btnEndDate)
    public void ClickEndDate() {
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(CarInsuranceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so the value passes through
                // unchanged.
                cal.set(year, month, dayOfMonth);

                // Integer comparison of yyyyMMdd strings follows calendar order, since year, month
                // and day sit in fixed digit positions from most to least significant; an end day
                // equal to the start day is accepted.
                if(Integer.parseInt(startDate) > Integer.parseInt(TextUtil.getDate(cal))) {
                    Toast.makeText(CarInsuranceActivity.this, "종료일이 시작일보다 과거일수 없습니다.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Calendar, label and string are updated together before getList reads
                    // endDate.
                    mCalendarEndDate.set(year, month, dayOfMonth);
                    btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
                    endDate = TextUtil.getDate(mCalendarEndDate);
                    getList();
                }
            }
        }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH));


        datePickerDialog.show();
    }

    @OnClick(R.id.btnStartDate)
    public void ClickStartDate() {
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(CarInsuranceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, dayOfMonth);

                // Mirrors the end-date check: a start day later than endDate is rejected, and the
                // same day is allowed.
                if(Integer.parseInt(TextUtil.getDate(cal)) > Integer.parseInt(endDate)) {
                    Toast.makeText(CarInsuranceActivity.this, "시작일이 종료일보다 미래일수 없습니다.",
                            Toast.LENGTH_SHORT).show();
                } else {

                    mCalendarStartDate.set(year, month, dayOfMonth);
                    btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));
                    startDate = TextUtil.getDate(mCalendarStartDate);
                    getList();
                }
            }
        }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DAY_OF_MONTH));


        datePickerDialog.show();
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    @OnClick(R.id.btnCarReg)
    public void clickWrite() {
        // After getList's ascending sort, the last element is the record with the latest account
        // date, and it is handed to the registration screen.
        if (carAccountList.size() > 0) {
            CarAccountVo carAccountVo = (CarAccountVo) carAccountList.get(carAccountList.size() - 1);
            Intent intent = new Intent(CarInsuranceActivity.this, CarInsuranceRegActivity.class);
            intent.putExtra("CarAccountVo", carAccountVo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(CarInsuranceActivity.this, CarInsuranceRegActivity.class);
            // With no records, a null CarAccountVo is sent together with the summary instead.
            intent.putExtra("CarAccountVo", (Parcelable) null);
            intent.putExtra("carAccountSummVo", carAccountSummary);
            startActivity(intent);
        }
    }

    public void getList() {
        // The stored car code is a string and must be numeric; otherwise parseInt throws
        // NumberFormatException.
        int carCode = Integer.parseInt(DB.get().getCarCode(realm));
        // The call runs asynchronously, and on Android Retrofit delivers these callbacks on the
        // main thread, which lets them touch views directly.
        RetrofitClient.getRetro().getFuelList(carCode,
                carAccountSummary.mainSeq, 6, startDate, endDate)
                .enqueue(new Callback<MainActivity.CarAccountData>()
                {
                    @Override
                    public void onResponse(Call<MainActivity.CarAccountData> call, Response<MainActivity.CarAccountData> response) {
                        // Responses outside HTTP 200–299 leave the list and totals unchanged and
                        // show no message.
                        if(response.isSuccessful()) {
                            MainActivity.CarAccountData carAccountData = response.body();
                            if(carAccountData.result) {
                                carAccountList.clear();
                                visibleList.clear();

                                carAccountList = carAccountData.data;

                                // String compareTo is chronological here because account dates are
                                // fixed-width yyyyMMdd, the form onBindViewHolder parses.
                                Collections.sort(carAccountList, new Comparator<CarAccountVo>() {
                                    @Override
                                    public int compare(CarAccountVo left, CarAccountVo right) {
                                        // 오름차순
                                        return left.getAccountDate().compareTo(right.getAccountDate());
                                    }
                                });

                                visibleList.addAll(carAccountList);

                                tvTotalCar.setText("총 : " + carAccountList.size() + "건");

                                // intValue drops any fraction; records priced 12000 and 3500 sum
                                // to 15500, shown as "  15,500원".
                                int sum = 0;
                                for(listIndex = 0; listIndex < carAccountList.size(); listIndex++) {
                                    CarAccountVo carAccountVo = (CarAccountVo) carAccountList.get(listIndex);
                                    sum += carAccountVo.sumPrice.intValue();
                                }
                                tvTotalSum.setText("  " + CarInsuranceActivity.this.priceFormat.format(sum) + "원");

                                carAdapter.notifyDataSetChanged();

                                // Data arrived, so the empty-state text is hidden.
                                tvNoSearch.setVisibility(View.GONE);

                            } else {
                                // A false result means no records: the rows are cleared, the empty
                                // state is shown and both totals read zero.
                                carAccountList.clear();
                                visibleList.clear();
                                carAdapter.notifyDataSetChanged();
                                tvNoSearch.setVisibility(View.VISIBLE);
                                tvTotalCar.setText("총 : 0 건");
                                tvTotalSum.setText("0 원");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MainActivity.CarAccountData> call, Throwable t) {
                        // Network or conversion failures only show a toast, and the previous list
                        // stays on screen.
                        Toast.makeText(CarInsuranceActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because the binding looks up ids in the decor
        // view.
        setContentView(R.layout.fragment_car6);

        ButterKnife.bind(this);

        refreshLayout.setOnRefreshListener(this);

        // Bad date extras are printed rather than thrown, so the screen still opens.
        try {
            initView();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // getList returns before data arrives, so the spinner is cleared at once instead of when
        // the response lands.
        getList();

        refreshLayout.setRefreshing(false);
    }

    public class CarAdapter extends RecyclerView.Adapter<CarInsuranceActivity.CarAdapter.ViewHolder> {
        @Override
        public int getItemCount() {
            // The count comes from carAccountList, the same list onBindViewHolder indexes.
            return carAccountList.size();
        }

        @Override
        public void onBindViewHolder(CarInsuranceActivity.CarAdapter.ViewHolder holder, int position) {
            final CarAccountVo vo = (CarAccountVo) carAccountList.get(position);

            String date = vo.getAccountDate();
            // Stays null if the date does not parse, and TextView.setText(null) then shows empty
            // text.
            String newDate = null;
            try {
                Date dt = dateFormat.parse(date);
                newDate = dateFormat2.format(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.tvAccountDate.setText(newDate);
            holder.tvCarMileage.setText(CarInsuranceActivity.this.priceFormat.format(vo.getCarMileage()) + "Km");
            holder.tvSumPrice.setText(CarInsuranceActivity.this.priceFormat.format(vo.getSumPrice()) + "원");

            // A null memo is shown blank rather than as the word null.
            if(vo.getMemo() == null) {
                holder.tvMemo.setText("");
            } else {
                holder.tvMemo.setText("" + vo.getMemo());
            }

            holder.itemView.setTag(position);
            // The listener captures this bind's vo, so a recycled holder gets a new listener for
            // its new record.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CarInsuranceActivity.this, CarInsuranceEditActivity.class);
                    intent.putExtra("carAccountVo", vo);
                    startActivity(intent);
                }
            });

        }

        @Override
        public CarInsuranceActivity.CarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false applies row_car7's layout params while
            // leaving RecyclerView to attach the row itself.
            return new CarInsuranceActivity.CarAdapter.ViewHolder(LayoutInflater.from(CarInsuranceActivity.this)
                    .inflate(R.layout.row_car7, parent, false));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_item)
            CardView itemLayout;

            @BindView(R.id.tvAccountDate)
            TextView tvAccountDate;

            @BindView(R.id.tvCarMileage)
            TextView tvCarMileage;

            @BindView(R.id.tvSumPrice)
            TextView tvSumPrice;

            @BindView(R.id.tvMemo)
            TextView tvMemo;

            @BindView(R.id.ivNanuri)
            ImageView ivNanuri;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the fields through CarInsuranceActivity$CarAdapter$ViewHolder_ViewBinding
                // using the row view as root.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, including the first show and
        // returns from the registration and edit screens.
        getList();
    }
}

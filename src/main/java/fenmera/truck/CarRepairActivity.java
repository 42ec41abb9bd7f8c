/*
 * Shows a vehicle's repair records between two chosen dates, with a record count and a price
 * total, and opens screens to add or edit a record. onCreate binds the views, and initView reads
 * the vehicle summary and the yyyyMMdd start and end dates from the intent. Every later load goes
 * through getList, which onResume, pull-to-refresh and each accepted date pick all trigger.
 * getList replaces the shared accounts list, sorts it by date and sums its prices. CarAdapter
 * draws rows straight from that same list, so the list and notifyDataSetChanged must change
 * together.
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

/**
 * Callers must only start this screen on API level 24 or higher, as the annotation declares.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class CarRepairActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.parant)
    LinearLayout linearLayout;


    @BindView(R.id.tvTotalCar)
    TextView tvTotalCar;
    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;
    /**
     * Loop counter for the price total in getList, reset to zero before each sum.
     */
    int sumIndex = 0;
    /**
     * Groups thousands with commas, so 1234567 is shown as 1,234,567.
     */
    DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    /**
     * compactDateFormat matches the date strings passed to the server and stored in each record;
     * displayDateFormat adds the weekday for each row.
     */
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy.MM.dd(E)");

    CarAccountSummVo accountSummary;
    /**
     * accounts backs the adapter and is replaced on each successful load; cachedAccounts holds a
     * copy of its entries.
     */
    List accounts;
    List cachedAccounts;
    CarAdapter adapter;

    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;

    private Calendar mCalendarStartDate;
    private Calendar mCalendarEndDate;

    /**
     * accounts must exist before the adapter is attached, since getItemCount reads it. The
     * startDate and endDate extras must be yyyyMMdd strings; a parse failure throws out of this
     * method and skips the rest of the setup.
     */
    private void initView() throws ParseException {
        accounts = new ArrayList();
        cachedAccounts = new ArrayList();

        LinearLayoutManager lm = new LinearLayoutManager(CarRepairActivity.this);
        rvLookup.setLayoutManager(lm);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());

        adapter = new CarAdapter();
        rvLookup.setAdapter(adapter);

        Intent intent = getIntent();

        accountSummary = intent.getParcelableExtra("CarAccountSummVo");

        mCalendarStartDate = Calendar.getInstance();
        mCalendarEndDate = Calendar.getInstance();

        // startDateText keeps the raw extra, which the later date checks and getList use as is.
        startDateText = getIntent().getStringExtra("startDate");

        mCalendarStartDate.setTime(compactDateFormat.parse(startDateText));

        btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));

        endDateText = getIntent().getStringExtra("endDate");

        mCalendarEndDate.setTime(compactDateFormat.parse(endDateText));

        btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
    }


    String endDateText;
    @OnClick(R.id.btnEndDate)
    public void ClickEndDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // The month is zero-based, as Calendar expects.
                c.set(year, month, dayOfMonth);
                // Both dates are compared as integers, which orders yyyyMMdd values correctly
                // because the digits run from year down to day; this relies on TextUtil.getDate
                // giving the same layout. Equal dates pass, and a rejected pick leaves the range
                // unchanged.
                if (Integer.parseInt(startDateText) > Integer.parseInt(TextUtil.getDate(c))) {
                    Toast.makeText(CarRepairActivity.this, "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                mCalendarEndDate.set(year, month, dayOfMonth);
                btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
                // The text form is stored only after the check passes, and then the list is
                // reloaded for the new range.
                endDateText = TextUtil.getDate(mCalendarEndDate);
                getList();
            }
        }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DATE)).show();
    }


    String startDateText;

    @OnClick(R.id.btnStartDate)
    public void ClickStartDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(year, month, dayOfMonth);
                // Mirrors the end-date check: a start later than the current end is refused, and
                // an equal one is accepted.
                if (Integer.parseInt(TextUtil.getDate(c)) > Integer.parseInt(endDateText)) {
                    Toast.makeText(CarRepairActivity.this, "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                mCalendarStartDate.set(year, month, dayOfMonth);
                btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));
                startDateText = TextUtil.getDate(mCalendarStartDate);
                getList();
            }
        }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DATE)).show();
    }


    @BindView(R.id.btnCarReg)
    TextView btnCarReg;

    @OnClick(R.id.btnCarReg)
    public void clickWrite() {
        // Because getList sorts accounts by ascending date, the last entry is the latest record,
        // and it is handed to the register screen. With no records, that screen instead gets a
        // null record and the vehicle summary under a separate key.
        if (accounts.size() > 0) {
            CarAccountVo accountVo = (CarAccountVo) accounts.get(accounts.size() - 1);

            Intent i = new Intent(this, CarRepairRegActivity.class);
            i.putExtra("CarAccountVo", accountVo);
            startActivity(i);

        } else {
            Intent i = new Intent(this, CarRepairRegActivity.class);
            i.putExtra("CarAccountVo", (Parcelable) null);
            i.putExtra("carAccountSummVo", accountSummary);

            startActivity(i);
        }
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    @OnClick(R.id.fbMaintenanceItems)
    public void clickMaintenanceItemActivity() {
        Intent i = new Intent(this, CarMaintenanceItemActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_car4);

        ButterKnife.bind(this);
        // Registers this activity for pull-to-refresh before any data is loaded.
        refreshLayout.setOnRefreshListener(this);

        // A bad date extra is only logged, and the screen still opens.
        try {
            initView();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void onRefresh() {
        getList();
        // The spinner is hidden as soon as the request is queued, not when its reply arrives.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, which also covers the first load after onCreate,
        // so records added or edited on other screens appear here.
        getList();
    }

    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    /**
     * The car code in local storage must be an integer string. Unsuccessful HTTP responses leave
     * the shown list and totals unchanged; call failures also show the call-center toast.
     */
    public void getList() {
        int carCode = Integer.parseInt(DB.get().getCarCode(realm));
        RetrofitClient.getRetro().getFuelList(carCode, accountSummary.mainSeq, 4, startDateText, endDateText).enqueue(new Callback<MainActivity.CarAccountData>() {
            @Override
            public void onResponse(Call<MainActivity.CarAccountData> call, Response<MainActivity.CarAccountData> response) {
                if (response.isSuccessful()) {
                    MainActivity.CarAccountData data = response.body();
                    if (data.result) {
                        accounts.clear();
                        cachedAccounts.clear();
                        // The cleared old list is dropped and the server's list becomes the
                        // adapter's source. It is sorted in place by its yyyyMMdd date strings,
                        // whose text order matches date order.
                        accounts = data.data;
                        Collections.sort(accounts, new Comparator<CarAccountVo>() {
                            @Override
                            public int compare(CarAccountVo t1, CarAccountVo t2) {
                                return t1.getAccountDate().compareTo(t2.getAccountDate());
                            }
                        });
                        cachedAccounts.addAll(accounts);
                        tvTotalCar.setText("총 : " + accounts.size() + "건");

                        // Sums each record's sumPrice as an int, so records of 12000 and 3500 show
                        // as 15,500.
                        int totalCost = 0;
                        sumIndex = 0;
                        for (; sumIndex < accounts.size(); sumIndex++) {
                            totalCost += ((CarAccountVo) accounts.get(sumIndex)).sumPrice.intValue();
                        }
                        tvTotalSum.setText("  " + priceFormat.format(totalCost) + "원");
                        adapter.notifyDataSetChanged();
                        refreshLayout.setVisibility(View.VISIBLE);
                        tvNoSearch.setVisibility(View.GONE);

                    } else {
                        // A false result is treated as no records: the list is emptied and the
                        // empty-state text replaces the list.
                        accounts.clear();
                        cachedAccounts.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.setVisibility(View.GONE);
                        tvNoSearch.setVisibility(View.VISIBLE);
                        tvTotalCar.setText("총 : 0 건");
                        tvTotalSum.setText("0 원");

                    }
                }
            }

            @Override
            public void onFailure(Call<MainActivity.CarAccountData> call, Throwable t) {
                Toast.makeText(CarRepairActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows read the activity's accounts list directly, so positions follow its sorted
            // order.
            final CarAccountVo accountVo = (CarAccountVo) accounts.get(position);

            String accountDate = accountVo.getAccountDate();

            String displayDate = null;

            // If the date does not parse, the stack trace is printed and displayDate stays null.
            try {
                displayDate = displayDateFormat.format(compactDateFormat.parse(accountDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.tvAccountDate.setText(displayDate); //날짜
            holder.tvCarMileage.setText(priceFormat.format(accountVo.getCarMileage()) + "Km");
            holder.tvSumPrice.setText(priceFormat.format(accountVo.getSumPrice()) + "원"); //총합계
            holder.tvPartName.setText("" + accountVo.getPartName());

            // A null memo is shown as empty text rather than being concatenated into the label.
            if (accountVo.getMemo() == null) {
                holder.tvMemo.setText("");
            } else {
                holder.tvMemo.setText("" + accountVo.getMemo());
            }

            holder.itemView.setTag(Integer.valueOf(position));
            // The listener captures the record from this bind, so a recycled row opens whichever
            // record it was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent intent = new Intent(CarRepairActivity.this, CarRepairEditActivity.class);
                    intent.putExtra("carAccountVo",accountVo);
                    startActivity(intent);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but with attachToRoot false lets RecyclerView attach the
            // row itself while the row keeps the parent's layout params.
            View v = LayoutInflater.from(CarRepairActivity.this).inflate(R.layout.row_car4, parent, false);
            return new ViewHolder(v);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvAccountDate)
            TextView tvAccountDate;
            @BindView(R.id.tvCarMileage)
            TextView tvCarMileage;
            @BindView(R.id.tvSumPrice)
            TextView tvSumPrice;
            @BindView(R.id.tvPartName)
            TextView tvPartName;
            @BindView(R.id.tvMemo)
            TextView tvMemo;
            @BindView(R.id.ll_item)
            CardView itemLayout;   //아이템 전체 레이아웃
            @BindView(R.id.ivNanuri)
            ImageView ivNanuri;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                // Binds the row's views into the fields above once, when the holder is created,
                // rather than on every bind.
                ButterKnife.bind(this, itemLayoutView);

            }
        }
    }
}

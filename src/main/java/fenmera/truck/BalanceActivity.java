/*
 * Lists balance transactions between a start and an end date fetched from the server, with a total
 * line, date pickers, swipe-to-refresh and a withdraw button that opens BankActivity. onCreate
 * binds the views and calls initView, which sets the default range and the adapter. onStart,
 * refresh and each accepted date change then call getData. Its asynchronous callback hands the
 * list to update, which takes the first row as the total and shows the rest. The adapter reads the
 * shared balanceItems list. balanceAmt goes back to the caller under result code 1080 when leaving
 * by back or home.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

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

import fenmera.truck.objects.BalanceVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

public class BalanceActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Raw list shared with the adapter; update replaces it with the server list, so the adapter
     * always reads the newest one.
     */
    List balanceItems;
    BalanceAdapter balanceAdapter;

    /**
     * Back the two date buttons and seed each picker dialog with the currently chosen day.
     */
    private Calendar mCalendarStartDate, mCalendarEndDate;

    @BindView(R.id.lyMiddle)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rvBalance)
    RecyclerView rvBalance;

    @BindView(R.id.btn_date_start)
    Button btnDateStart;

    @BindView(R.id.btn_date_end)
    Button btnDateEnd;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvBank)
    TextView tvBank;

    @BindView(R.id.tvNumber)
    TextView tvNumber;

    /**
     * Total taken from the first server row; it stays null until a successful response, so
     * withdraw, back and home pass null before then.
     */
    private String balanceAmt;

    /**
     * The pickers parse these with Integer.parseInt and compare them numerically, so
     * TextUtil.getDate must give digits whose numeric order follows date order.
     */
    private String startDate, endDate;

    private void getData(String startDate, String endDate) {

        // Car code, mcode and ccode come from the local DB through realm; the range is passed
        // exactly as given.
        Call<BalanceData> call = RetrofitClient.getRetro().getBalance(DB.get().getCarCode(realm), DB.get().getMcode(realm), DB.get().getCcode(realm), startDate, endDate);
        call.enqueue(new Callback<BalanceData>() {
            @Override
            public void onResponse(Call<BalanceData> call, Response<BalanceData> response) {
                // Retrofit delivers the callback on the main thread, so touching views and showing
                // toasts here is allowed.
                if (response.isSuccessful()) {
                    BalanceData userData = response.body();
                    // update runs whether result is true or false; a null data list is ignored
                    // there.
                    if (userData.result) {
                        update(userData.data);
                    } else {
                        update(userData.data);
                    }
                } else {
                    // A non-2xx response and a network failure both show the same call-center
                    // toast and leave the list as it was.
                    Toast.makeText(BalanceActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceData> call, Throwable t) {
                Toast.makeText(BalanceActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {

        mCalendarStartDate = Calendar.getInstance();
        // The default start is January 1 of the current year, keeping the current time of day.
        mCalendarStartDate.set(mCalendarStartDate.get(Calendar.YEAR), Calendar.JANUARY, 1);
        startDate = TextUtil.getDate(mCalendarStartDate);
        btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));

        mCalendarEndDate = Calendar.getInstance();
        // Setting today's own year, month and day leaves the end at today, so on a day in July the
        // range is January 1 to that day.
        mCalendarEndDate.set(mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        endDate = TextUtil.getDate(mCalendarEndDate);
        btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));

        // An empty list before any data arrives makes the adapter show its single empty row.
        balanceItems = new ArrayList();

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvBalance.setLayoutManager(llm);
        rvBalance.setNestedScrollingEnabled(true);

        balanceAdapter = new BalanceAdapter();
        rvBalance.setAdapter(balanceAdapter);

        // Shows the bank name and account number from the stored user record, separated by a
        // space.
        tvNumber.setText(DB.get().getUserDB(realm).vaccBankNM + " " + DB.get().getUserDB(realm).vaccAccount);
    }

    private void update(List<BalanceVo> items) {
        if (items != null) {
            balanceItems = items;
            // the first row carries the total balance, not a transaction
            balanceAmt = items.get(0).getInAmt();
            tvTotal.setText("적립금잔액 : " + TextUtil.InsertComma(balanceAmt) + "원");

            // Removing the total row shifts every transaction down one, so adapter position 0 is
            // the first real entry; a response of 3 rows shows 2.
            balanceItems.remove(0);
            balanceAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_date_end)
    public void ClickEndDate() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(BalanceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int Year, int month, int day) {
                Calendar temp = Calendar.getInstance();
                temp.set(Year, month, day);
                // An end date equal to the start is accepted; only an earlier one is rejected with
                // a toast.
                if (Integer.parseInt(startDate) > Integer.parseInt(TextUtil.getDate(temp))) {
                    Toast.makeText(BalanceActivity.this, "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    mCalendarEndDate.set(Year, month, day);
                    btnDateEnd.setText(TextUtil.getTextDate(mCalendarEndDate));
                    endDate = TextUtil.getDate(mCalendarEndDate);
                    getData(startDate, endDate);
                }
            }
        }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at now plus one second, so today can be picked but future days cannot.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
        datePickerDialog.show();
    }

    @OnClick(R.id.btn_date_start)
    public void ClickStartDate() {
        new DatePickerDialog(BalanceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int Year, int month, int day) {
                Calendar temp = Calendar.getInstance();
                temp.set(Year, month, day);

                // Rejects a start later than the current end; the same day is allowed and triggers
                // a reload.
                if (Integer.parseInt(TextUtil.getDate(temp)) > Integer.parseInt(endDate)) {
                    Toast.makeText(BalanceActivity.this, "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    mCalendarStartDate.set(Year, month, day);
                    btnDateStart.setText(TextUtil.getTextDate(mCalendarStartDate));
                    startDate = TextUtil.getDate(mCalendarStartDate);
                    getData(startDate, endDate);
                }
            }
        }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick({R.id.btnWithdraw})
    public void ClickWithdraw() {
        // Sends the current total to BankActivity as "balance"; coming back runs onStart again,
        // which reloads the list.
        Intent intent = new Intent(this, BankActivity.class);
        intent.putExtra("balance", balanceAmt);
        startActivityForResult(intent, 1004);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("money", balanceAmt);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the total under code 1080.
        setResult(1080, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        initToolBar();

        getSupportActionBar().setTitle("적립금내역");

        mSwipeRefreshLayout.setOnRefreshListener(this);

        initView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Mirrors onBackPressed so the toolbar's up button returns the same "money" extra
                // and result code.
                Intent intent = new Intent();
                intent.putExtra("money", balanceAmt);
                setResult(1080, intent);
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        getData(startDate, endDate);
        // The spinner is hidden at once, not when the response arrives, because getData only
        // enqueues the request.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs after onCreate, so initView has already set the dates; it also reloads whenever the
        // screen returns to the foreground.
        getData(startDate, endDate);
    }

    /**
     * Response body: the ResultVo result flag plus the rows, the first of which holds the total.
     */
    public class BalanceData extends ResultVo {
        public List<BalanceVo> data;

    }

    public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.ViewHolder> {

        private final int VIEW_EMPTY = 0;
        private final int VIEW_BALANCE = 1;


        /**
         * The type depends only on whether the list is empty, not on position, so a list has
         * either one empty row or only transaction rows.
         */
        @Override
        public int getItemViewType(int position) {
            if (balanceItems.size() == 0) {
                return VIEW_EMPTY;
            } else {
                return VIEW_BALANCE;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_EMPTY) {
                View v1 = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.row_empty_balance, parent, false);
                return new ViewHolder(v1);
            } else {
                View v2 = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.row_balance, parent, false);
                return new ViewHolderNor(v2);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            if (getItemViewType(position) == VIEW_EMPTY) {

            } else {

                if (holder instanceof ViewHolderNor) {
                    BalanceVo vo = (BalanceVo) balanceItems.get(position);
                    ViewHolderNor vh = (ViewHolderNor) holder;

                    // Colors and texts are reset on every bind because holders are recycled and
                    // would otherwise keep an earlier row's deposit styling.
                    vh.tvBalance.setTextColor(getResources().getColor(R.color.color_warning));
                    vh.tvMemo.setTextColor(getResources().getColor(R.color.color_warning));
                    vh.tvMemo.setText("");
                    vh.tvBalance.setText("");

                    // Only rows with amtGBN "2" show a label and amount; other rows keep the blank
                    // memo and amount set above.
                    if (vo.amtGBN.equals("2")) {
                        if (vo.outAmt != 0) {
                            vh.tvMemo.setText("출금");
                            vh.tvBalance.setText(TextUtil.InsertComma(vo.getOutAmt()) + "원");
                        }
                        // If both amounts are nonzero, this deposit branch overwrites the
                        // withdrawal text and color set just before.
                        if (vo.inAmt != 0) {
                            vh.tvBalance.setTextColor(getResources().getColor(R.color.color_02));
                            vh.tvMemo.setTextColor(getResources().getColor(R.color.color_02));
                            vh.tvMemo.setText("입금");
                            vh.tvBalance.setText(TextUtil.InsertComma(vo.getInAmt()) + "원");
                        }
                    }

                    if (vo.chargeDate != null) {
                        // Each space in the charge date becomes a line break, so the parts of the
                        // date stack on separate lines.
                        vh.tvDate.setText(String.valueOf(vo.chargeDate).replace(" ", "\n"));
                    }


                }
            }

        }

        @Override
        public int getItemCount() {
            // Reports one row when empty so the empty-state layout is shown; with 5 items it
            // reports 5.
            if (balanceItems.size() == 0) {
                return 1;
            }
            return balanceItems.size();
        }

        /**
         * Plain holder used for the empty-state row, which needs no bound fields.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View v) {
                super(v);

            }
        }

        public class ViewHolderNor extends BalanceAdapter.ViewHolder {

            @BindView(R.id.tvDate)
            TextView tvDate;

            @BindView(R.id.tvMemo)
            TextView tvMemo;

            @BindView(R.id.tvBalance)
            TextView tvBalance;

            public ViewHolderNor(View v) {
                super(v);
                // Binds the row's three text views through the generated ViewHolderNor binding.
                ButterKnife.bind(this, v);
            }
        }
    }
}

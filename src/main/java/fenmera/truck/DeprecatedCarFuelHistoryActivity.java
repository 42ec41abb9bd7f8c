/*
 * Shows a vehicle's fueling records between a start and an end date, with a record count, a summed
 * price and one card per record. initView sets the range to the first of the current month through
 * today and reads the CarAccountSummVo from the launching intent. onResume, pull-to-refresh and
 * each accepted date pick call getList, which fetches the records, sorts them by account date and
 * refreshes the totals and the RecyclerView. The adapter reads the shared accountList field
 * directly, so replacing that field and calling notifyDataSetChanged is how the list updates.
 * Tapping the register button or a row opens the registration or edit screen with records from
 * that list.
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

@Deprecated
@RequiresApi(api = Build.VERSION_CODES.N)
public class DeprecatedCarFuelHistoryActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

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
	/**
	 * Used only as the loop index when getList sums the prices.
	 */
	int listIndex=0;
	CarAdapter adapter;

	@BindView(R.id.btnCarReg)
	TextView btnCarReg;
	@BindView(R.id.tvTotalCar)
	TextView tvTotalCar;
	@BindView(R.id.tvTotalSum)
	TextView tvTotalSum;
	@BindView(R.id.tvNoSearch) TextView tvNoSearch;

	/**
	 * accountList is what the adapter shows; displayList receives a copy of each successful
	 * result.
	 */
	List accountList,displayList;
	CarAccountSummVo carSummary;
	private Calendar mCalendarStartDate,mCalendarEndDate;
	String startDate,endDate;
	/**
	 * amountFormat groups digits by thousands, e.g. 1234567 becomes "1,234,567"; compactDateFormat
	 * reads the yyyyMMdd text used for requests and record dates, and displayDateFormat renders it
	 * dotted with a weekday.
	 */
	DecimalFormat amountFormat    = new DecimalFormat("###,###,###");
	SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy.MM.dd(E)");

	private void initView() throws ParseException {
		accountList = new ArrayList<>();
		displayList = new ArrayList<>();

		LinearLayoutManager llm = new LinearLayoutManager(this);
		rvLookup.setLayoutManager(llm);
		rvLookup.setNestedScrollingEnabled(true);
		rvLookup.setItemAnimator(new ItemAnimator());
		adapter = new CarAdapter();
		rvLookup.setAdapter(adapter);
		// carSummary must be set before getList runs, since the request uses its mainSeq;
		// onResume, which calls getList, runs after onCreate.
		carSummary = getIntent().getParcelableExtra("mCarAccountSummVo");
		//맨처음 날짜 로딩 1일부터
		mCalendarStartDate = Calendar.getInstance();
		int year = mCalendarStartDate.get(Calendar.YEAR);
		int month = mCalendarStartDate.get(Calendar.MONTH);
		// The start date is day 1 of the current month; the time of day stays as now.
		mCalendarStartDate.set(year, month, 1);
		startDate = TextUtil.getDate(mCalendarStartDate);
		Date parsedStart = null;
		try {
			// The yyyyMMdd text is parsed back only to produce the dotted display form with
			// weekday for the button.
			parsedStart = compactDateFormat.parse(startDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String displayStartDate = displayDateFormat.format(parsedStart);
		btnStartDate.setText(displayStartDate);
		//맨처음 날짜 로딩 오늘
		mCalendarEndDate = Calendar.getInstance();
		int endYear = mCalendarEndDate.get(Calendar.YEAR);
		int endMonth = mCalendarEndDate.get(Calendar.MONTH);
		int endDay = mCalendarEndDate.get(Calendar.DATE);
		// Re-sets today's own year, month and day, so the end date is today.
		mCalendarEndDate.set(endYear, endMonth, endDay);
		endDate = TextUtil.getDate(mCalendarEndDate);
		Date parsedEnd = null;
		try {
			parsedEnd = compactDateFormat.parse(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String displayEndDate = displayDateFormat.format(parsedEnd);
		btnEndDate.setText(displayEndDate);
	}

	@OnClick(R.id.btnEndDate)
	public void ClickEndDate(){
		new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar cal = Calendar.getInstance();
						cal.set(year,monthOfYear,dayOfMonth);  // int형으로 지정된 날짜롤 세팅
						// Dates are compared as yyyyMMdd integers, whose order matches calendar
						// order because the year digits outrank the month and day digits; an end
						// equal to the start is accepted, and a rejected pick changes nothing.
						if(Integer.parseInt(startDate)>Integer.parseInt(TextUtil.getDate(cal))) {
							Toast.makeText(DeprecatedCarFuelHistoryActivity.this,"종료일이 시작일보다 과거일수 없습니다.",Toast.LENGTH_SHORT).show();
						}else{
							// mCalendarEndDate keeps the picked day, so the dialog reopens on it
							// next time.
							mCalendarEndDate.set(year,monthOfYear,dayOfMonth);
							btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
							endDate = TextUtil.getDate(mCalendarEndDate);
							getList();
						}
					}
				},mCalendarEndDate.get(Calendar.YEAR),mCalendarEndDate.get(Calendar.MONTH),mCalendarEndDate.get(Calendar.DATE)).show();

	}

	@OnClick(R.id.btnStartDate)
	public void ClickStartDate(){
		new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						Calendar cal = Calendar.getInstance();
						cal.set(year,monthOfYear,dayOfMonth);  // int형으로 지정된 날짜롤 세팅
						// The same check from the other side: a start later than the current end
						// is refused, and an equal one is accepted.
						if(Integer.parseInt(TextUtil.getDate(cal))>Integer.parseInt(endDate)) {
							Toast.makeText(DeprecatedCarFuelHistoryActivity.this,"시작일이 종료일보다 미래일수 없습니다.",Toast.LENGTH_SHORT).show();
						}else{
							// The calendar, the button text and the startDate string are all
							// updated before getList, which reads startDate.
							mCalendarStartDate.set(year,monthOfYear,dayOfMonth);
							btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));
							startDate = TextUtil.getDate(mCalendarStartDate);
							getList();
						}
					}
				},mCalendarStartDate.get(Calendar.YEAR),mCalendarStartDate.get(Calendar.MONTH),mCalendarStartDate.get(Calendar.DATE)).show();

	}

	@OnClick(R.id.ivBack)
	public void OnBackPressed(){
		onBackPressed();
	}

	@OnClick(R.id.btnCarReg)
	public void clickWrite(){
		// Records are sorted ascending by date in getList, so the last element is the most recent
		// one.
		if(accountList.size()>0){
			CarAccountVo mCarAccountVo = (CarAccountVo)accountList.get(accountList.size()-1);
			// 등록된 내용이 하나 이상이면 마지막 내역을 넘김
			Intent i = new Intent(DeprecatedCarFuelHistoryActivity.this, DeprecatedCarFuelHistoryRegActivity.class);
			i.putExtra("CarAccountVo", mCarAccountVo);
			startActivity(i);
		}else{
			Intent i = new Intent(DeprecatedCarFuelHistoryActivity.this, DeprecatedCarFuelHistoryRegActivity.class);
			// With no records, the registration screen gets a null CarAccountVo and the summary
			// instead.
			i.putExtra("CarAccountVo", (Parcelable) null);
			i.putExtra("carAccountSummVo",carSummary);
			startActivity(i);
		}
	}

	public void getList() {
		// The car code comes from local storage through DB and the realm instance; the request is
		// asynchronous, so this method returns before the list changes.
		int car_code = Integer.parseInt(DB.get().getCarCode(realm));
		// 주유 내역 목록을 조회
		RetrofitClient.getRetro()
				.getFuelList(car_code, carSummary.mainSeq,1,startDate,endDate)
				.enqueue(new Callback<MainActivity.CarAccountData>() {
					@Override
					public void onResponse(Call<MainActivity.CarAccountData> call, Response<MainActivity.CarAccountData> response) {
						// Non-success responses and onFailure leave the list and totals as they
						// were; onFailure also shows the call-center toast.
						if (response.isSuccessful()) {
							MainActivity.CarAccountData result = response.body();
							if (result.result) {
								// The old list is emptied before the field is pointed at
								// result.data, so the adapter then sees only the new records.
								accountList.clear();
								displayList.clear();
								accountList = result.data;
								// Date strings compare lexicographically; for fixed-width yyyyMMdd
								// text that is chronological order.
								Collections.sort(accountList, new Comparator<CarAccountVo>() {
									@Override
									public int compare(CarAccountVo o1, CarAccountVo o2) {
										return o1.getAccountDate().compareTo(o2.getAccountDate());
									}
								});
								displayList.addAll(accountList);

								tvTotalCar.setText("총 : "+accountList.size() + "건");
								// Sums each record's sumPrice as an int, e.g. 30000 and 45000 give
								// 75000, shown as "75,000" with the 원 suffix.
								int amount = 0;
								for(listIndex=0;listIndex<accountList.size();listIndex++) {
									amount = amount + ((CarAccountVo) accountList.get(listIndex)).sumPrice.intValue();
								}
								tvTotalSum.setText("  "+amountFormat.format(amount)+"원");
								adapter.notifyDataSetChanged();
								tvNoSearch.setVisibility(View.GONE);
							}else{
								// A response whose result flag is false empties the list, shows
								// the no-results text and zeroes both totals.
								accountList.clear();
								displayList.clear();
								adapter.notifyDataSetChanged();
								tvNoSearch.setVisibility(View.VISIBLE);
								tvTotalCar.setText("총 : "+0+" 건");
								tvTotalSum.setText(0+" 원");
							}
						}
					}

					@Override
					public void onFailure(Call<MainActivity.CarAccountData> call, Throwable t) {
						Toast.makeText(DeprecatedCarFuelHistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_car3);
		// Binding must follow setContentView so the views exist, and must precede initView, which
		// uses the bound views.
		ButterKnife.bind(this);

		refreshLayout.setOnRefreshListener(this);

		try {
			initView();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		getList();
		// getList only enqueues the request, so the spinner is stopped at once rather than when
		// the data arrives.
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after onCreate and each return from
		// another screen.
		getList();
	}

	public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

		@Override
		public int getItemCount() {
			return accountList.size();
		}


		@RequiresApi(api = Build.VERSION_CODES.N)
		@Override
		public void onBindViewHolder(ViewHolder vh, int position) {
			// Position indexes the sorted accountList directly.
			CarAccountVo mCarAccountVo = (CarAccountVo)accountList.get(position);
			String dates = mCarAccountVo.getAccountDate();
			String displayDateStr = null;
			try {
				Date displayDate = compactDateFormat.parse(dates);
				displayDateStr = displayDateFormat.format(displayDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			vh.tvAccountDate.setText(displayDateStr);
			// Prices and mileage use the thousands grouping, e.g. a mileage of 123456 prints as
			// "123,456Km".
			vh.tvSumPrice.setText(amountFormat.format(mCarAccountVo.getSumPrice())+"원");
			vh.tvUnitPrice.setText(amountFormat.format(mCarAccountVo.getUnitPrice())+"원");
			// Rounds to two decimals, e.g. 9.876 becomes 987.6, rounds to 988 and gives 9.88; the
			// double is printed as plain text, so 10.5 shows as "10.5", not "10.50".
			vh.tvFuelCost.setText(Math.round(mCarAccountVo.getFuelCost().floatValue()*100.0)/100.0+"Km/L");
			vh.tvRefuelingAmount.setText(Math.round(mCarAccountVo.getRefuelingAmount().floatValue()*100.0)/100.0+"L");
			vh.tvCarMileage.setText(amountFormat.format(mCarAccountVo.getCarMileage())+"Km");

			// The row position is stored as the view's tag.
			vh.itemView.setTag(position);
			vh.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// CarAccountVo0 depends on the list size: with three or more records it is the
					// second-to-last (index 3 of five), and with one or two it is the last; the
					// tapped record goes in CarAccountVo.
					if (accountList.size() > 0) {
						Intent i = new Intent(DeprecatedCarFuelHistoryActivity.this, DeprecatedCarFuelHistoryEditActivity.class);
						if (accountList.size() > 2) {
							CarAccountVo mCarAccountVo0 = (CarAccountVo) accountList.get(accountList.size() - 2);
							if (mCarAccountVo0 != null)
								i.putExtra("CarAccountVo0", mCarAccountVo0);
						} else if (accountList.size() == 2) {
							CarAccountVo mCarAccountVo0 = (CarAccountVo) accountList.get(accountList.size() - 1);
							if (mCarAccountVo0 != null)
								i.putExtra("CarAccountVo0", mCarAccountVo0);
						} else {
							if (accountList.size() == 1) {
								CarAccountVo mCarAccountVo0 = (CarAccountVo) accountList.get(accountList.size() - 1);
								if (mCarAccountVo0 != null)
									i.putExtra("CarAccountVo0", mCarAccountVo0);
							}
						}
						if (mCarAccountVo != null)
							i.putExtra("CarAccountVo", mCarAccountVo);
						startActivity(i);
					} else {
						// With an empty list, the summary is sent to the edit screen instead.
						Intent i = new Intent(DeprecatedCarFuelHistoryActivity.this, DeprecatedCarFuelHistoryEditActivity.class);
						if (carSummary != null)
							i.putExtra("carAccountSummVo", carSummary);
						startActivity(i);
					}
				}
			});
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			final LayoutInflater inflater = LayoutInflater.from(DeprecatedCarFuelHistoryActivity.this);
			// Inflated against the parent but not attached, because RecyclerView adds the view
			// itself.
			View view = inflater.inflate(R.layout.row_car3, viewGroup, false);
			return new ViewHolder(view);
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.ll_item) CardView itemLayout;
			@BindView(R.id.tvAccountDate) TextView tvAccountDate;
			@BindView(R.id.tvSumPrice) TextView tvSumPrice;
			@BindView(R.id.tvUnitPrice) TextView tvUnitPrice;
			@BindView(R.id.tvFuelCost) TextView tvFuelCost;
			@BindView(R.id.tvRefuelingAmount) TextView tvRefuelingAmount;
			@BindView(R.id.tvCarMileage) TextView tvCarMileage;
			@BindView(R.id.ivNanuri) ImageView ivNanuri;
			public ViewHolder(View itemView) {
				super(itemView);
				// Fills the row's view fields through this holder's binding class.
				ButterKnife.bind(this, itemView);
			}
		}
	}

}

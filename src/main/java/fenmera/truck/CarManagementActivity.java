/*
 * Lists the user's cars from the server and lets the user register, edit, delete or choose one as
 * the main car. onResume and the pull-to-refresh gesture both call getList. Its callback replaces
 * carList, updates the total and empty-state texts, and redraws the adapter. CarAdapter reads
 * carList directly. Its row buttons open CarEditActivity, send a delete request followed by a
 * fresh getList, or store the chosen car in the app singleton and close the screen.
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.CarVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;

public class CarManagementActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    CarAdapter adapter;
    /**
     * carList backs the adapter. It starts as an empty list in initView and is replaced by the
     * list from each successful response, so getItemCount never sees null after onCreate.
     */
    List<CarVo> carList;

    List<CarVo> allCarVoList; //allList

    /**
     * carArrayList is the same object as carList after a successful load, typed as ArrayList so it
     * can go into an Intent as a parcelable list. It stays null until the first successful load.
     */
    ArrayList<CarVo> carArrayList;


    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.parant)
    LinearLayout linearLayout;
    @BindView(R.id.tvTotalCar)
    TextView tvTotalCar;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    @BindView(R.id.btnCarReg)
    TextView btnCarReg;

    int index = 0;

    /**
     * Both lists are created before the adapter is attached, because getItemCount reads carList
     * before the first response arrives.
     */
    private void initView() {
        carList = new ArrayList<>();
        allCarVoList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(manager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());
        adapter = new CarAdapter();
        rvLookup.setAdapter(adapter);
    }

    @OnClick(R.id.btnCarReg)
    public void clickWrite() {
        Intent i = new Intent(CarManagementActivity.this, CarRegActivity.class);
        if (carList.size() > 0) {
            String carListCount = String.valueOf(carList.size());
            i.putExtra("cntCar", carListCount);
            i.putParcelableArrayListExtra("carList", carArrayList);
        } else {
            i.putExtra("cntCar", "0");
        }
        startActivity(i);
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_car2);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, including after a screen opened
        // from here is closed.
        getList();
    }

    @Override
    public void onRefresh() {
        getList();
        // The spinner stops as soon as the request is queued, not when the response arrives. The
        // list updates later, in the callback.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Requests the cars for the code from DB.get().getCarCode(realm). Retrofit's enqueue runs the
     * call in the background and delivers the callbacks on the main thread, so views can be
     * changed inside them.
     */
    private void getList() {
        String code = DB.get().getCarCode(realm);
        Call<MainActivity.CarData> call = RetrofitClient.getRetro().getCarList(code);
        call.enqueue(new Callback<MainActivity.CarData>() {
            @Override
            public void onResponse(Call<MainActivity.CarData> call, Response<MainActivity.CarData> response) {
                // A non-success HTTP status changes nothing on screen. Only a body whose result is
                // true or false updates the list.
                if (response.isSuccessful()) {
                    MainActivity.CarData carListData = response.body();
                    if (carListData.result) {
                        // The old list is emptied, then carList and carArrayList are both pointed
                        // at the response list. For example, 4 cars set the total to "총 : 4대" and
                        // hide the empty-state text.
                        carList.clear();
                        allCarVoList.clear();
                        List<CarVo> carData = carListData.data;
                        carList = carData;
                        carArrayList = (ArrayList<CarVo>) carData;
                        allCarVoList.addAll(carList);
                        tvTotalCar.setText("총 : " + carList.size() + "대");
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.GONE);
                    } else {
                        // A false result empties the list, shows the empty-state text and sets a
                        // zero total.
                        carList.clear();
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.VISIBLE);
                        tvTotalCar.setText("총 : 0 대");
                    }
                }
            }

            @Override
            public void onFailure(Call<MainActivity.CarData> call, Throwable t) {
                // Network or parsing failures only show a toast, and the previous list stays on
                // screen.
                Toast.makeText(CarManagementActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return carList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // item is final so the listeners below can capture it. The listeners are replaced on
            // every bind, so a recycled row always acts on the car it currently shows.
            final CarVo item = carList.get(position);
            holder.tvCarNo.setText(item.getCarNo());
            // Adding "" turns the getter's value into a String. A numeric value is then shown as
            // text instead of going to the setText overload that takes a resource id.
            holder.tvCarCode.setText(item.getCarCode() + "");
            holder.tvMainSeq.setText(item.getMainSeq() + "");
            holder.tvCarName.setText(item.getCarName());

            // Only the names truck01 to truck10 map to a drawable. Any other name leaves whatever
            // image the button already holds.
            String imgName = item.getCarImg();

            if (imgName.equals("truck01")) {
                holder.btnAcc07.setImageResource(R.drawable.truck01);
            } else if (imgName.equals("truck02")) {
                holder.btnAcc07.setImageResource(R.drawable.truck02);
            } else if (imgName.equals("truck03")) {
                holder.btnAcc07.setImageResource(R.drawable.truck03);
            } else if (imgName.equals("truck04")) {
                holder.btnAcc07.setImageResource(R.drawable.truck04);
            } else if (imgName.equals("truck05")) {
                holder.btnAcc07.setImageResource(R.drawable.truck05);
            } else if (imgName.equals("truck06")) {
                holder.btnAcc07.setImageResource(R.drawable.truck06);
            } else if (imgName.equals("truck07")) {
                holder.btnAcc07.setImageResource(R.drawable.truck07);
            } else if (imgName.equals("truck08")) {
                holder.btnAcc07.setImageResource(R.drawable.truck08);
            } else if (imgName.equals("truck09")) {
                holder.btnAcc07.setImageResource(R.drawable.truck09);
            } else if (imgName.equals("truck10")) {
                holder.btnAcc07.setImageResource(R.drawable.truck10);
            }


            holder.btnCarEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CarManagementActivity.this, CarEditActivity.class);
                    intent.putExtra("mainCar", item);
                    intent.putParcelableArrayListExtra("carList", carArrayList);
                    startActivity(intent);
                }
            });

            // Deletes the car as CarEditActivity does; the button stays off while the request runs
            // and the list reloads after a successful delete.
            holder.btnCarDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    v.setEnabled(false);
                    // The request carries the row's carCode and mainSeq, and every path turns the
                    // button back on. A true result reloads through getList. A false one shows the
                    // server's msg in an alert. An HTTP error or a failure shows a toast.
                    RetrofitClient.getRetro().mainDelete(item.carCode, item.mainSeq).enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            v.setEnabled(true);
                            if (response.isSuccessful()) {
                                ResultVo vo = response.body();
                                if (vo.result) {
                                    getList();
                                } else {
                                    Alert.showNo(CarManagementActivity.this, vo.msg);
                                }
                            } else {
                                Toast.makeText(CarManagementActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            v.setEnabled(true);
                            Toast.makeText(CarManagementActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            holder.btnCarMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the chosen car's sequence and code in the app-wide singleton, then
                    // closes the screen the same way ivBack does.
                    KoreaLogis.get().setCarMainSeq(item.mainSeq);
                    KoreaLogis.get().setCarCode(item.carCode);
                    onBackPressed();
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CarManagementActivity.this).inflate(R.layout.row_car2, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_item)
            CardView itemLayout;
            @BindView(R.id.tvMainSeq)
            TextView tvMainSeq;
            @BindView(R.id.tvCarCode)
            TextView tvCarCode;
            @BindView(R.id.tvCarName)
            TextView tvCarName;
            @BindView(R.id.tvCarNo)
            TextView tvCarNo;
            @BindView(R.id.btnAcc07)
            ImageButton btnAcc07;
            @BindView(R.id.btnCarEdit)
            Button btnCarEdit;
            @BindView(R.id.btnCarDel)
            Button btnCarDel;
            @BindView(R.id.btnCarMain)
            Button btnCarMain;
            @BindView(R.id.ivNanuri)
            ImageView ivNanuri;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

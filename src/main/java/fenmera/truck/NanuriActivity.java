/*
 * Shows one board's post list with search, filtering and pull-to-refresh. The board named in the
 * launching intent sets the title, the write row, the filter bar and the category sent to the
 * server. getList fetches posts through Retrofit using the current search type, keyword and
 * category, and stores them in allItems and visibleItems. The sort popup and the notice/news
 * buttons then rebuild visibleItems from allItems without another request. NanuriAdapter renders
 * visibleItems, so every change to that list is followed by notifyDataSetChanged.
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.NanuriVo;
import fenmera.truck.utils.ImageDown;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;
import fenmera.truck.constants.URL;

public class NanuriActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.llFilter)
    LinearLayout llFilter;
    @BindView(R.id.llWrite)
    LinearLayout llWrite;
    /**
     * Bound to R.id.parant, this layout only serves as the anchor when the sort popup is shown.
     */
    @BindView(R.id.parant)
    LinearLayout linearLayout;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    @BindView(R.id.btnWrite)
    Button btnWrite;
    @BindView(R.id.btnSort)
    Button btnSort;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.etNanuri)
    EditText etSearch;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;
    View popupView;
    Button popupButton1, popupButton2, popupButton3, popupButton4;
    PopupWindow sortPopup;
    NanuriAdapter adapter;
    /**
     * allItems keeps every post from the last successful fetch, while visibleItems is what the
     * adapter shows and is rebuilt from allItems by each filter.
     */
    List visibleItems, allItems;
    /**
     * Label of the last chosen sort popup button; getSearchType turns it into the search-type code
     * for the next fetch.
     */
    String selectedSort = "전체";
    /**
     * Search text sent with each fetch; it holds the last value read by valid and is emptied by
     * onRefresh.
     */
    String searchKeyword = "";
    Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_nanuri);
        // Views must be bound before setupToolbar and initView, which read the bound fields; the
        // first fetch is left to onResume.
        ButterKnife.bind(this);
        setupToolbar();
        refreshLayout.setOnRefreshListener(this);

        initView();
        initPopup();
    }

    @Override
    public void onRefresh() {
        // A refresh drops any search: the keyword and the field are cleared before the fetch, so
        // the board's full list is loaded.
        searchKeyword = "";
        etSearch.setText("");
        getList();
        // getList only enqueues the request, so the spinner stops at once rather than when the
        // response arrives.
        refreshLayout.setRefreshing(false);
    }

    private void initView() {
        visibleItems = new ArrayList();
        allItems = new ArrayList();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(layoutManager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());
        adapter = new NanuriAdapter();
        rvLookup.setAdapter(adapter);

        // The keyboard's search action takes the same path as the search button; other actions
        // return false so their default handling still applies.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });

        // The intent must carry a "board" extra, since getStringExtra returns null without it and
        // the equals call then throws. Each known board sets the title, write row, filter bar and
        // category; for example "FREE" shows the write row, hides the filter bar and sends
        // category "Y".
        if (getIntent().getStringExtra("board").equals("NOTICE")) {
            llWrite.setVisibility(View.GONE);
            getSupportActionBar().setTitle("공지 및 소식");
            category = "N";
            llFilter.setVisibility(View.VISIBLE);
        } else if (getIntent().getStringExtra("board").equals("FREE")) {
            llWrite.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("자유게시판");
            category = "Y";
            llFilter.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("board").equals("MARKET")) {
            llWrite.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("직거래장터");
            llFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Board category sent with every fetch; initView assigns it before the first request in
     * onResume.
     */
    private String category = "";

    private void getList() {
        // The login token is read from shared storage, defaulting to an empty string, and sent
        // along with the search type, keyword and category. Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        RetrofitClient.getRetro().getNanuri(SP.getData(this, "KOREALOGIS_login_token", ""),
                getSearchType(),
                searchKeyword,
                category).enqueue(new Callback<MainActivity.NanuriData>() {
            @Override
            public void onResponse(Call<MainActivity.NanuriData> call, Response<MainActivity.NanuriData> response) {
                // A response that is not successful changes nothing and shows no message.
                if (response.isSuccessful()) {
                    MainActivity.NanuriData data = response.body();
                    if (data.result) {
                        visibleItems.clear();
                        allItems.clear();
                        // visibleItems is replaced by the response list itself, while allItems
                        // receives its own copy of the entries, so later filters can clear
                        // visibleItems and refill it from allItems.
                        visibleItems = data.data;
                        allItems.addAll(visibleItems);
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.GONE);
                        btnSort.setText("전체");
                    } else {
                        // When the server reports no result, both lists are emptied and the
                        // empty-state label appears.
                        visibleItems.clear();
                        allItems.clear();
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MainActivity.NanuriData> call, Throwable t) {
                // A network or parsing failure leaves the current list in place and only logs and
                // shows a short message.
                Log.e(getClass().getSimpleName(), "getNanuri failed", t);
                Toast.makeText(NanuriActivity.this, "목록을 불러오지 못했습니다", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the sort label to a one-letter search type: "제목" gives "S", "작성자" gives "U", "제목/내용"
     * gives "C", and any other label, including the initial "전체", gives "A".
     */
    private String getSearchType() {
        String type = "";

        if (selectedSort.equals("제목")) {
            type = "S";
        } else if (selectedSort.equals("작성자")) {
            type = "U";
        } else if (selectedSort.equals("제목/내용")) {
            type = "C";
        } else {
            type = "A";
        }

        return type;
    }

    private void initPicasso() {
        // Picasso's downloads go through an OkHttp client that pairs the pinned-certificate socket
        // factory from RetrofitClient with the platform's default trust manager.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(RetrofitClient.getPinnedCertSslSocketFactory(this), provideX509TrustManager())
                .build();

        this.picasso = new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(httpClient))
                .build();
    }

    public X509TrustManager provideX509TrustManager() {
        try {
            // Initializing the factory with a null KeyStore makes it use the system's default
            // trusted certificates.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The first manager is cast to X509TrustManager; the cast throws if the platform lists
            // another kind first.
            return (X509TrustManager) trustManagers[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            Log.e(getClass().getSimpleName(), "not trust manager available", e);

            return null;
        }
    }

    private void initPopup() {
        // The popup layout is inflated without a parent because the PopupWindow created at the end
        // of this method hosts it.
        popupView = getLayoutInflater().inflate(R.layout.popup_sort_search, null);
        popupButton1 = popupView.findViewById(R.id.btn01);
        popupButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button stores its own text as selectedSort, so the labels in
                // popup_sort_search decide which search type getSearchType sends on the next
                // fetch.
                selectedSort = popupButton1.getText().toString();

                visibleItems.clear();
                // The first button restores the full fetched list with no filtering.
                visibleItems.addAll(allItems);
                adapter.notifyDataSetChanged();

                btnSort.setText(selectedSort);
                sortPopup.dismiss();
            }
        });

        popupButton2 = popupView.findViewById(R.id.btn02);
        popupButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSort = popupButton2.getText().toString();

                visibleItems.clear();

                // Keeps only posts whose open flag is "N", and the third and fourth buttons do the
                // same with "P" and "Y". With flags N, Y, P, N in allItems, this leaves the first
                // and fourth posts.
                for (NanuriVo item : (List<NanuriVo>) allItems) {
                    if (item.getIsOpen().equals("N")) {
                        visibleItems.add(item);
                    }
                }

                adapter.notifyDataSetChanged();

                btnSort.setText(selectedSort);
                sortPopup.dismiss();
            }
        });

        popupButton3 = popupView.findViewById(R.id.btn03);
        popupButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSort = popupButton3.getText().toString();

                visibleItems.clear();

                for (NanuriVo item : (List<NanuriVo>) allItems) {
                    if (item.getIsOpen().equals("P")) {
                        visibleItems.add(item);
                    }
                }

                adapter.notifyDataSetChanged();

                btnSort.setText(selectedSort);
                sortPopup.dismiss();
            }
        });
        popupButton4 = popupView.findViewById(R.id.btn04);
        popupButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSort = popupButton4.getText().toString();

                visibleItems.clear();

                for (NanuriVo item : (List<NanuriVo>) allItems) {
                    if (item.getIsOpen().equals("Y")) {
                        visibleItems.add(item);
                    }
                }

                adapter.notifyDataSetChanged();

                btnSort.setText(selectedSort);
                sortPopup.dismiss();
            }
        });

        sortPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(true);
    }

    private boolean valid() {
        // The text is stored before the check, so an empty field also empties searchKeyword even
        // though no fetch follows.
        searchKeyword = etSearch.getText().toString();

        if (searchKeyword.length() > 0) {
            return true;
        } else {
            Toast.makeText(NanuriActivity.this, "검색어를 입력해주세요", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @OnClick(R.id.btnWrite)
    public void clickWrite() {
        Intent writeIntent = new Intent(NanuriActivity.this, WriteActivity.class);
        startActivity(writeIntent);
    }

    @OnClick(R.id.btnSort)
    public void clickSort() {
        // The popup appears at the window's bottom-left, offset by 2 pixels each way; linearLayout
        // only supplies the window it attaches to.
        sortPopup.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.LEFT, 2, 2);
    }

    @OnClick(R.id.btnSearch)
    public void clickSearch() {
        // Only a non-empty keyword triggers a fetch and hides the keyboard; otherwise valid has
        // already shown a toast.
        if (valid()) {
            getList();
            Util.hideKeyboard(this);
        }
    }

    @OnClick(R.id.btnNotice)
    public void clickNotice() {
        // Like the second popup button, this keeps only "N" posts, but selectedSort and the sort
        // label stay unchanged, so the next fetch keeps the previous search type.
        visibleItems.clear();

        for (NanuriVo item : (List<NanuriVo>) allItems) {
            if (item.getIsOpen().equals("N")) {
                visibleItems.add(item);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnNews)
    public void clickNews() {
        visibleItems.clear();

        for (NanuriVo item : (List<NanuriVo>) allItems) {
            if (item.getIsOpen().equals("P")) {
                visibleItems.add(item);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here, and the list is fetched again on every return, so a post
        // written in WriteActivity shows up.
        getList();
    }

    public class NanuriAdapter extends RecyclerView.Adapter<NanuriAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(NanuriActivity.this).inflate(R.layout.row_nanuri, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // The position indexes visibleItems, the filtered list, not allItems.
            final NanuriVo item = (NanuriVo) visibleItems.get(position);

            viewHolder.tvTitle.setText(item.getSubject());
            // Selecting the title lets the TextView scroll it when the row layout uses marquee
            // ellipsizing.
            viewHolder.tvTitle.setSelected(true);
            viewHolder.tvName.setText(item.getUserName());
            viewHolder.tvCount.setText("조회" + item.getViewCount()); //조회
            viewHolder.tvDate.setText(item.getRegDate());

            viewHolder.tvReple.setText("댓글" + item.getReplyCount());

            // The flag is checked before isNew, so a "P" post that is also new shows "소식", not
            // "신규". The last branch resets text and color, which matters because holders are
            // reused for other posts.
            if (item.getIsOpen().equals("N")) {
                viewHolder.tvMemo.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                viewHolder.tvMemo.setText("공지");
            } else if (item.getIsOpen().equals("P")) {
                viewHolder.tvMemo.setBackgroundColor(getResources().getColor(R.color.nanuri_b));
                viewHolder.tvMemo.setText("소식");
            } else if (item.getIsNew()) {
                viewHolder.tvMemo.setBackgroundColor(getResources().getColor(R.color.nanuri_red));
                viewHolder.tvMemo.setText("신규");
            } else {
                viewHolder.tvMemo.setBackgroundColor(getResources().getColor(R.color.color1));
                viewHolder.tvMemo.setText("");
            }

            // The listener is set on every bind so a recycled holder opens the post it now shows;
            // the URL is NanuriUrl followed by the post's serial number.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NanuriActivity.this, WebViewActivity.class);
                    intent.putExtra("url", URL.NanuriUrl + item.getSerialNumber());
                    startActivity(intent);
                }
            });

            // An empty file name hides the image. Visibility is set in both branches because a
            // reused holder may still be showing the previous post's image.
            if (item.getFileName().length() > 0) {
                viewHolder.ivNanuri.setVisibility(View.VISIBLE);

                ImageDown.get(NanuriActivity.this).load(item.getFileName()).into(viewHolder.ivNanuri);
            } else {
                viewHolder.ivNanuri.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return visibleItems.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvMemo)
            TextView tvMemo;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvCount)
            TextView tvCount;
            @BindView(R.id.tvReple)
            TextView tvReple;
            @BindView(R.id.ll_item)
            CardView itemLayout;
            @BindView(R.id.ivNanuri)
            ImageView ivNanuri;

            public ViewHolder(View view) {
                super(view);
                // Binding goes through the generated ViewHolder_ViewBinding, which fills these
                // fields from this row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}

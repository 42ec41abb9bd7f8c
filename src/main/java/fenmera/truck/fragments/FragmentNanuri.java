/*
 * Shows a searchable board list in a RecyclerView, fetched through Retrofit. A search (from the
 * button or the keyboard's search action), a pull-to-refresh and every onResume all call getList.
 * getList enqueues a request carrying the saved login token, a search type code and the keyword.
 * On success it fills allItems and displayedItems from the result. The sort popup filters allItems
 * by each item's isOpen value into displayedItems locally, and the adapter reads only
 * displayedItems. The write button opens WriteActivity, and tapping a row opens WebViewActivity.
 */
package fenmera.truck.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.MainActivity;
import fenmera.truck.R;
import fenmera.truck.WebViewActivity;
import fenmera.truck.WriteActivity;
import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.NanuriVo;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;
import fenmera.truck.constants.URL;

@Deprecated
public class FragmentNanuri extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.btnSort)
    Button btnSort;
    @BindView(R.id.btnWrite)
    Button btnWrite;
    @BindView(R.id.etNanuri)
    EditText etSearch;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;

    NanuriAdapter adapter;
    /**
     * Holds the label of the last chosen popup button and starts as "전체". It names the filter and
     * also decides the search type code that getList sends.
     */
    String sortType = "전체";
    /**
     * Built once in initPopup and reused on every clickSort.
     */
    PopupWindow sortPopup;
    View popupView;
    Button sortAllButton;
    Button sortNoticeButton;
    Button sortNewsButton;
    Button sortYButton;

    /**
     * Maps sortType to the one-letter search type sent to the server. For example, the initial
     * "전체" matches none of the three labels and gives "A". So does any popup label other than
     * "제목", "작성자" or "제목/내용".
     */
    private String getSearchType() {
        if (sortType.equals("제목")) {
            return "S";
        } else if (sortType.equals("작성자")) {
            return "U";
        } else if (sortType.equals("제목/내용")) {
            return "C";
        } else {
            return "A";
        }
    }

    private void getList() {
        // Runs asynchronously. The token is read from SP under the login-token key with an empty
        // default, and keyword is whatever valid() or onRefresh last stored.
        RetrofitClient.getRetro().getNanuri(SP.getData(getActivity(), "KOREALOGIS_login_token", ""), getSearchType(), keyword, "").enqueue(new Callback<MainActivity.NanuriData>() {
            @Override
            public void onResponse(Call<MainActivity.NanuriData> call, Response<MainActivity.NanuriData> response) {
                if (response.isSuccessful()) {
                    // A response that is not successful skips both branches, so the list and the
                    // no-results text stay as they were.
                    final MainActivity.NanuriData data = response.body();
                    // When result is false, the list is emptied and the no-results text is shown.
                    if (data.result) {
                        displayedItems.clear();
                        allItems.clear();
                        // After this, displayedItems refers to the response's own list, while
                        // allItems holds a separate copy of its entries. The popup filters can
                        // then clear and refill displayedItems from allItems without losing the
                        // fetched rows.
                        displayedItems = data.data;
                        allItems.addAll(displayedItems);
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.GONE);
                        // Only the button label goes back to "전체"; sortType keeps its value, and
                        // the new list is shown unfiltered.
                        btnSort.setText("전체");
                    } else {
                        displayedItems.clear();
                        allItems.clear();
                        adapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed call shows a message, and the list keeps whatever it showed before.
            @Override
            public void onFailure(Call<MainActivity.NanuriData> call, Throwable t) {
                // The fragment can be detached by the time the callback runs; getActivity() is
                // then null and no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "목록을 불러오지 못했습니다", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * These are the rows the adapter shows. Both lists are created in initView, and because they
     * are raw Lists, entries must be cast wherever they are read as NanuriVo.
     */
    List displayedItems;
    List allItems;
    private void initPopup() {
        // Inflated with a null parent because the view becomes a PopupWindow's content, not part
        // of the fragment's layout.
        popupView = getLayoutInflater().inflate(R.layout.popup_sort_search, null);
        // btn01 restores every fetched item, and btn02, btn03 and btn04 keep only items whose
        // isOpen equals "N", "P" or "Y". Each handler filters the cached allItems, so no request
        // is sent.
        sortAllButton = popupView.findViewById(R.id.btn01);
        sortAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taking sortType from the button's own text ties the filter name, the btnSort
                // label and the next search type code to the layout's strings.
                sortType = sortAllButton.getText().toString();
                displayedItems.clear();
                displayedItems.addAll(allItems);
                adapter.notifyDataSetChanged();
                btnSort.setText(sortType);
                sortPopup.dismiss();
            }
        });
        sortNoticeButton = popupView.findViewById(R.id.btn02);
        sortNoticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = sortNoticeButton.getText().toString();
                displayedItems.clear();
                // With fetched isOpen values N, Y, N, this keeps the first and third items.
                for (NanuriVo item : (List<NanuriVo>)allItems) {
                    if(item.getIsOpen().equals("N")) {
                        displayedItems.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                btnSort.setText(sortType);
                sortPopup.dismiss();
            }
        });
        sortNewsButton = popupView.findViewById(R.id.btn03);
        sortNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = sortNewsButton.getText().toString();
                displayedItems.clear();
                for (NanuriVo item : (List<NanuriVo>)allItems) {
                    if(item.getIsOpen().equals("P")) {
                        displayedItems.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                btnSort.setText(sortType);
                sortPopup.dismiss();
            }
        });
        sortYButton = popupView.findViewById(R.id.btn04);
        sortYButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = sortYButton.getText().toString();
                displayedItems.clear();
                for (NanuriVo item : (List<NanuriVo>)allItems) {
                    if(item.getIsOpen().equals("Y")) {
                        displayedItems.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
                btnSort.setText(sortType);
                sortPopup.dismiss();
            }
        });
        // Sized to wrap its content.
        sortPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopup.setOutsideTouchable(true);
    }

    private void initView() {
        // The lists must exist before the adapter is attached, because getItemCount reads
        // displayedItems as soon as the RecyclerView lays out.
        displayedItems = new ArrayList<>();
        allItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvLookup.setLayoutManager(layoutManager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());
        adapter = new NanuriAdapter();
        rvLookup.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action takes the same path as the search button, and
                // returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * The root layout, used only as the anchor for showing the sort popup.
     */
    @BindView(R.id.parant)
    LinearLayout linearLayout;

    @OnClick(R.id.btnSort)
    public void clickSort() {
        // Shown at the bottom-left of the root layout, offset 2 pixels on each axis.
        sortPopup.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.LEFT, 2,2);
    }

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static FragmentNanuri newInstance() {

        Bundle args = new Bundle();

        FragmentNanuri fragment = new FragmentNanuri();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentNanuri() {

    }

    String keyword = "";

    /**
     * Stores the field's text as keyword even when it is empty. The text is not trimmed, so a lone
     * space counts as a keyword; only an empty field shows the toast and returns false.
     */
    private boolean valid() {
        keyword = etSearch.getText().toString();
        if (keyword.length() > 0) {
            return true;
        }
        Toast.makeText(getActivity(), "검색어를 입력해주세요", Toast.LENGTH_SHORT).show();
        return false;
    }

    @OnClick(R.id.btnSearch)
    public void clickSearch() {
        // The keyboard is hidden only after a search passes validation.
        if (valid()) {
            getList();
            Util.hideKeyboard(getActivity());
        }
    }

    @OnClick(R.id.btnWrite)
    public void clickWrite() {
        Intent intent = new Intent(getActivity(), WriteActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nanuri, container, false);
        // Must run before the lines below, since it fills every @BindView field used by
        // refreshLayout, initView and initPopup, and it wires the @OnClick methods.
        ButterKnife.bind(this, view);

        refreshLayout.setOnRefreshListener(this);
        // initView() and initPopup() must come before getList() in onResume, because the response
        // handler writes to the lists and the adapter.
        initView();
        initPopup();
        return view;
    }

    @Override
    public void onRefresh() {
        // Clearing both keyword and the field makes getList send an empty keyword, which reloads
        // the unsearched list.
        keyword = "";
        etSearch.setText("");
        getList();
        // enqueue returns at once, so the spinner stops before the response arrives.
        refreshLayout.setRefreshing(false);
    }

    public class NanuriAdapter extends RecyclerView.Adapter<NanuriAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_nanuri, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // position indexes displayedItems, the same list that getItemCount sizes.
            final NanuriVo item = (NanuriVo) displayedItems.get(position);
            holder.tvTitle.setText(item.getSubject());
            holder.tvName.setText(item.getUserName());
            holder.tvCount.setText("조회" + item.getViewCount());
            holder.tvDate.setText(item.getRegDate());
            holder.tvReple.setText("댓글" + item.getReplyCount());
            // "N" gives "공지" on colorPrimary and "P" gives "소식" on nanuri_b. Otherwise, isNew
            // gives "신규" on nanuri_red, and anything else gives blank text on color1. Every branch
            // sets both text and color because holders are recycled and would otherwise keep an
            // earlier row's badge.
            if (item.getIsOpen().equals("N")) {
                holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                holder.tvMemo.setText("공지");
            } else if (item.getIsOpen().equals("P")) {
                holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.nanuri_b));
                holder.tvMemo.setText("소식");
            } else {
                if (item.getIsNew()) {
                    holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.nanuri_red));
                    holder.tvMemo.setText("신규");
                } else {
                    holder.tvMemo.setBackgroundColor(getResources().getColor(R.color.color1));
                    holder.tvMemo.setText("");
                }
            }
            // A new listener is set on each bind so that it captures this row's item. The opened
            // URL is NanuriUrl with the item's serial number appended.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", URL.NanuriUrl + item.getSerialNumber());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return displayedItems.size();
        }

        /**
         * Holds one row's views. ButterKnife.bind fills the fields through the generated binding
         * class, and the Unbinder it returns is not kept.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_item)     CardView itemLayout;
            @BindView(R.id.tvMemo)      TextView tvMemo;
            @BindView(R.id.tvTitle)     TextView tvTitle;
            @BindView(R.id.tvName)      TextView tvName;
            @BindView(R.id.tvDate)      TextView tvDate;
            @BindView(R.id.tvCount)     TextView tvCount;
            @BindView(R.id.tvReple)     TextView tvReple;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here, and the list is fetched again on every return, so a post
        // written in WriteActivity shows up.
        getList();
    }
}

/*
 * Lets the user type a free-text address, searches it page by page through RetrofitKakao, and
 * returns the tapped result as an AddressVo. A search key press calls getAddressData(true), which
 * resets paging and the documents list and records lastSearch. Scrolling down to the last fully
 * visible row calls getAddressData(false) for the next page of the same text. Each successful
 * response appends to documents, which the adapter reads, updates the count label and decides
 * whether another page exists, while setContentVisibility switches among the help, no-result and
 * result panels.
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.constants.Const;
import fenmera.truck.objects.AddressVo;
import fenmera.truck.objects.KakaoAddressVo;
import fenmera.truck.objects.KakaoDocumentVo;
import fenmera.truck.objects.KakaoMetaVo;
import fenmera.truck.objects.KakaoResultVo;
import fenmera.truck.objects.KakaoRoadAddressVo;
import fenmera.truck.utils.RetrofitKakao;
import fenmera.truck.utils.Util;

public class ActivityAddress extends BaseActivity {

    @BindView(R.id.etAddress) EditText etAddress;
    @BindView(R.id.llHelp) LinearLayout llHelp;
    @BindView(R.id.llNoResult) LinearLayout llNoResult;
    @BindView(R.id.llResult) LinearLayout llResult;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView(R.id.ibTextDelete) ImageButton ibTextDelete;

    @BindView(R.id.tvAddrCount) TextView tvAddrCount;

    AddressAdapter adapter;

    /**
     * Results requested per call; together with the total count it decides whether maxPage grows.
     */
    final int pageSize = 30;
    /**
     * page is the next page to request. maxPage is raised by one each time a response still leaves
     * results unfetched, so scrolling may ask for pages up to maxPage.
     */
    int page = 1;
    int maxPage = 1;

    /**
     * Panel states passed to setContentVisibility; any other value changes nothing.
     */
    final int stateHelp = 1;
    final int stateNoResult = 2;
    final int stateResult = 3;

    ArrayList<KakaoDocumentVo> documents = new ArrayList<>();
    /**
     * Text of the last new query. Later pages are requested for this text.
     */
    String lastSearch = "";


    /**
     * isTextChanged true starts a new query from the field text, and false fetches page for
     * lastSearch. An empty search string returns before any request or reset, so pressing search
     * on an empty field keeps the old list.
     */
    private void getAddressData(final boolean isTextChanged) throws UnsupportedEncodingException {
        String search = isTextChanged ? etAddress.getText().toString() : lastSearch;

        if(search.length() == 0)
            return;

        // A new query drops earlier results and notifies the adapter before the request, so stale
        // rows vanish while it runs.
        if(isTextChanged) {
            page = 1;
            maxPage = 1;

            documents.clear();
            adapter.notifyDataSetChanged();
            lastSearch = search;
        }

        RetrofitKakao.get().getAddrLocal(search, page, pageSize).enqueue(new Callback<KakaoResultVo>() {
            @Override
            public void onResponse(Call<KakaoResultVo> call, Response<KakaoResultVo> response) {
                if(response.isSuccessful()) {
                    KakaoResultVo resultVo = response.body();
                    KakaoMetaVo metaVo = resultVo.meta;
                    ArrayList<KakaoDocumentVo> documentVos = (ArrayList<KakaoDocumentVo>) resultVo.documents;

                    // A page with no documents shows the no-result panel and returns before the
                    // count label or maxPage change.
                    if(documentVos.size() == 0) {
                        setContentVisibility(stateNoResult);
                        return;
                    }

                    for(KakaoDocumentVo kakaoDocumentVo : documentVos) {
                        documents.add(kakaoDocumentVo);
                    }

                    // Paging trace with pageSize 30 and total_count 75: page 1 leaves 30
                    // documents, and since 30 < 75 maxPage becomes 2. Page 2 leaves 60 and raises
                    // maxPage to 3. Page 3 leaves 75, so maxPage stays 3, page equals maxPage, and
                    // scrolling stops asking.
                    int totalCount = metaVo.total_count;
                    if(documents.size() < totalCount) {
                        maxPage++;
                    }

                    tvAddrCount.setText("주소 검색결과 " + String.valueOf(totalCount) + " 건");
                    adapter.notifyDataSetChanged();
                    setContentVisibility(stateResult);
                }
            }

            @Override
            public void onFailure(Call<KakaoResultVo> call, Throwable t) {
                // For a next-page request, page was raised before the call, so it is stepped back
                // and the next scroll retries the same page; a new query keeps page at 1.
                if(!isTextChanged)
                    page--;
                Toast.makeText(ActivityAddress.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void init() {
        setContentVisibility(stateHelp);

        adapter = new AddressAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // itemCount here is the index of the last row, so loading starts only when that
                // row is fully visible and the scroll moved downward (dy > 0).
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                if(dy > 0 && lastPosition == itemCount) {
                    // The page < maxPage check stops requests once all results are fetched; page
                    // is raised before the call because getAddressData(false) reads it.
                    if(page < maxPage) {
                        page++;
                        try {
                            getAddressData(false);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, after hiding the keyboard; returning true
                // reports every editor action as handled.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.hideKeyboard(ActivityAddress.this);

                    try {
                        getAddressData(true);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) { }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                boolean isEmpty = false;

                // Clearing the field leaves it empty. That brings back the help panel
                // and hides the delete button.
                if(chars.length() == 0) {
                    isEmpty = true;
                    setContentVisibility(stateHelp);
                }

                // INVISIBLE keeps the button's space in the layout.
                ibTextDelete.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * After a known state, exactly one of the three panels is visible; the others are INVISIBLE
     * and keep their space.
     */
    private void setContentVisibility(int state) {
        if(state == stateHelp) {
            llHelp.setVisibility(View.VISIBLE);
            llNoResult.setVisibility(View.INVISIBLE);
            llResult.setVisibility(View.INVISIBLE);
        } else if(state == stateNoResult) {
            llHelp.setVisibility(View.INVISIBLE);
            llNoResult.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.INVISIBLE);
        } else if(state == stateResult) {
            llHelp.setVisibility(View.INVISIBLE);
            llNoResult.setVisibility(View.INVISIBLE);
            llResult.setVisibility(View.VISIBLE);
        }
    }

    private void setLayout() {
        getWindow().setBackgroundDrawable(null);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        ButterKnife.bind(this);

        setLayout();
        init();
    }

    @OnClick(R.id.ibTextDelete)
    public void clickIbTextDelete() {
        // Clearing the text also fires onTextChanged, which hides this button and shows help; the
        // next call shows help again directly.
        etAddress.setText("");
        setContentVisibility(stateHelp);
    }

    @OnClick(R.id.ivPopupClose)
    public void clickIvPopupClose() {
        finish();
    }

    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return documents.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.tvAddr.setText("" + documents.get(position).address_name);

            holder.llRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time from the holder, so it matches documents
                    // even after rows were appended.
                    int index = holder.getAdapterPosition();

                    String addrType = documents.get(index).address_type;

                    AddressVo addressVo = new AddressVo();

                    // address_type is matched by prefix. REGION types read the address object as a
                    // jibun address, and ROAD types read road_address as a road address. Any other
                    // type returns an AddressVo with none of these fields set.
                    if(addrType.startsWith("REGION")) {
                        KakaoAddressVo address = documents.get(index).address;

                        addressVo.type = Const.ADDR_TYPE_JIBUN;
                        addressVo.address = address.address_name;
                        addressVo.siNm = address.region_1depth_name;
                        addressVo.sggNm = address.region_2depth_name;
                        // Falls back to region_3depth_h_name when region_3depth_name is empty, so
                        // emdNm is filled from whichever of the two names the result carries.
                        addressVo.emdNm = address.region_3depth_name.length() == 0 ? address.region_3depth_h_name : address.region_3depth_name;
                        // x is stored in lng and y in lnt, the same mapping used for road
                        // addresses below.
                        addressVo.lng = address.x;
                        addressVo.lnt = address.y;
                    } else if(addrType.startsWith("ROAD")) {
                        KakaoRoadAddressVo road_address = documents.get(index).road_address;

                        addressVo.type = Const.ADDR_TYPE_ROAD;
                        addressVo.address = road_address.address_name;
                        addressVo.siNm = road_address.region_1depth_name;
                        addressVo.sggNm = road_address.region_2depth_name;
                        addressVo.emdNm = road_address.region_3depth_name;
                        addressVo.lng = road_address.x;
                        addressVo.lnt = road_address.y;
                    }

                    // The chosen AddressVo goes back to the caller under the key addressVo with
                    // RESULT_OK, and the activity closes.
                    Intent intent = new Intent();
                    intent.putExtra("addressVo", addressVo);
                    setResult(RESULT_OK, intent);

                    finish();
                }
            });
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use row_address, inflated with the parent for layout params but left for
            // RecyclerView to attach.
            View view = LayoutInflater.from(ActivityAddress.this).inflate(R.layout.row_address, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.llRow) LinearLayout llRow;
            @BindView(R.id.tvAddr) TextView tvAddr;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

/*
 * Runs a full-screen popup where the user searches addresses or places by keyword and picks one to
 * return to the caller. A search from the keyboard or the search button calls getData(true), which
 * resets paging and queries RetrofitKakao, and scrolling to the bottom calls getData(false) for
 * the next page of the same keyword. Responses are appended to the shared results list that
 * AddressAdapter shows, and setContentVisibility switches among the help, no-result and result
 * panels. Tapping a row turns its document into an AddressVo through parsingData and finishes with
 * RESULT_OK and the extra "addressVo".
 */
package fenmera.truck;

import android.content.Intent;
import android.graphics.Color;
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

public class ActivityAddrKeyword extends BaseActivity {

    /**
     * Rows requested per page: 30 in address mode and 15 in keyword mode, and getData passes the
     * one that matches searchMode.
     */
    final int addressPageSize = 30;
    final int keywordPageSize = 15;

    @BindView(R.id.llAddressTab)    LinearLayout llAddressTab;
    @BindView(R.id.llKeywordTab)    LinearLayout llKeywordTab;
    @BindView(R.id.tvAddressTab)    TextView tvAddressTab;
    @BindView(R.id.tvKeywordTab)    TextView tvKeywordTab;

    @BindView(R.id.tvHelpTitle)     TextView tvHelpTitle;
    @BindView(R.id.tvHelpExample)   TextView tvHelpExample;
    @BindView(R.id.tvNoResultHelp)  TextView tvNoResultHelp;
    @BindView(R.id.tvNoResultExample)   TextView tvNoResultExample;
    @BindView(R.id.tvNoResultRef)   TextView tvNoResultRef;
    @BindView(R.id.etAddress)       EditText etAddress;
    @BindView(R.id.ibTextDelete)    ImageButton ibTextDelete;

    /**
     * Panel states passed to setContentVisibility; stateResult is declared further down, next to
     * the result views.
     */
    final int stateHelp = 1;
    final int stateNoResult = 2;
    /**
     * page is the page last requested and lastPage the highest page known to exist; the scroll
     * listener asks for more only while page < lastPage, and both restart at 1 on each first
     * query.
     */
    int page = 1;
    int lastPage = 1;
    /**
     * Keyword of the last first query. Later pages are requested for this keyword.
     */
    String lastKeyword = "";
    /**
     * Current tab, either modeAddress or modeKeyword; it picks the search call, page size, hint
     * and help texts, the label of each row and what a row tap does.
     */
    int searchMode = 1;
    final int modeAddress = 1;
    final int modeKeyword = 2;

    AddressAdapter adapter;
    @BindView(R.id.recyclerView)    RecyclerView recyclerView;

    /**
     * All documents loaded so far for lastKeyword, across pages; AddressAdapter reads this list
     * directly, so each change is followed by notifyDataSetChanged.
     */
    ArrayList<KakaoDocumentVo> results = new ArrayList<>();
    final int stateResult = 3;
    @BindView(R.id.llHelp)          LinearLayout llHelp;
    @BindView(R.id.llNoResult)      LinearLayout llNoResult;
    @BindView(R.id.llResult)        LinearLayout llResult;
    @BindView(R.id.tvAddrCount)     TextView tvAddrCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_keyword);
        // Binding must come before init, which uses the bound views at once.
        ButterKnife.bind(this);
        //버터나이프

        setLayout();
        init();
    }

    private void init()
    {
        // Starts on the help panel with the address texts, since searchMode starts at modeAddress.
        setContentVisibility(stateHelp);

        adapter = new AddressAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //리사이클러뷰

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Index of the last row fully on screen; when it equals itemCount - 1, the bottom
                // of the list has been reached.
                int visibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int listCount = adapter.getItemCount() - 1;

                // Loads more only on downward scrolls that reach the last row. Example: with
                // total_count 75 in address mode, the first page gives 30 rows and lastPage 2;
                // reaching row 29 sets page 2, which brings 60 rows and lastPage 3; reaching row
                // 59 sets page 3, after which 75 is not below 75, lastPage stays 3 and paging
                // stops.
                if(dy>0 && visibleItemPosition == listCount)
                {
                    if(page < lastPage)
                    {
                        // page is raised before the request so getData(false) asks for it, and the
                        // callbacks lower it again if that request fails, so the next scroll
                        // retries the same page.
                        page += 1;

                        try
                        {
                            getData(false);
                        }
                        catch (UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        etAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the search key starts a query, but the method returns true for every
                // action, so the field treats each editor action as handled.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    Util.hideKeyboard(ActivityAddrKeyword.this);

                    try
                    {
                        getData(true);
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // True when the field is empty.
                // The help panel then comes back and the delete button hides.
                boolean isAtZero = (s.length() == 0);
                if(isAtZero)
                    setContentVisibility(stateHelp);

                // INVISIBLE rather than GONE keeps the button's space in the layout.
                ibTextDelete.setVisibility(isAtZero ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setLayout()
    {
        // With the window background cleared, the layout itself paints the whole window.
        getWindow().setBackgroundDrawable(null);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //상하좌우 풀사이즈

        setFinishOnTouchOutside(false);
        //팝업외를 클릭하여도 닫아짐 방지
    }

    /**
     * Shows exactly one of llHelp, llNoResult and llResult and makes the other two INVISIBLE. The
     * help and no-result texts follow searchMode, so callers set searchMode before calling. Any
     * other state value changes nothing.
     */
    private void setContentVisibility(int state)
    {
        if(state == stateHelp)
        {
            // Only the help state updates the field's hint, so the tab switches, which pass
            // stateHelp, are what move the hint to the new mode.
            etAddress.setHint(getString(searchMode == modeAddress ? R.string.address_hint : R.string.keyword_hint));
            tvHelpTitle.setText(searchMode == modeAddress ? getString(R.string.address_help_title) : getString(R.string.keyword_help_title));
            tvHelpExample.setText(searchMode == modeAddress ? getString(R.string.address_help_example) : getString(R.string.keyword_help_example));

            llHelp.setVisibility(View.VISIBLE);
            llNoResult.setVisibility(View.INVISIBLE);
            llResult.setVisibility(View.INVISIBLE);
        }
        else if(state == stateNoResult)
        {
            // The no-result panel repeats the help title and example for the current mode and adds
            // a reference line for that mode.
            tvNoResultHelp.setText(searchMode == modeAddress ? getString(R.string.address_help_title) : getString(R.string.keyword_help_title));
            tvNoResultExample.setText(searchMode == modeAddress ? getString(R.string.address_help_example) : getString(R.string.keyword_help_example));
            tvNoResultRef.setText(getString(searchMode == modeAddress ? R.string.address_help_ref : R.string.keyword_help_ref));

            llHelp.setVisibility(View.INVISIBLE);
            llNoResult.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.INVISIBLE);
        }
         else if(state == stateResult)
        {
            llHelp.setVisibility(View.INVISIBLE);
            llNoResult.setVisibility(View.INVISIBLE);
            llResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one search request and handles the reply asynchronously. With firstQuery true it reads
     * the field and starts over at page 1; with false it reuses lastKeyword and the page the
     * caller already advanced, so later pages stay on the first keyword even if the field was
     * edited since.
     */
    private void getData(boolean firstQuery) throws UnsupportedEncodingException {
        String keyword = firstQuery ? etAddress.getText().toString() : lastKeyword;
        if(keyword.length() == 0)
            return;
        //글자를 가져오고 비어있을시 종료

        if(firstQuery)
        {
            // The reset runs before the request, so the list is emptied at once and the new
            // keyword's rows start from an empty list.
            page = 1;
            lastPage = 1;
            results.clear();
            adapter.notifyDataSetChanged();
            // Saved so that pages requested by scrolling query the same keyword.
            lastKeyword = keyword;
        }

        Call<KakaoResultVo> callData;
        // Each call is given the keyword, the page and the page size; only the call and the size
        // change with the mode.
        if(searchMode == modeAddress)
            callData = RetrofitKakao.get().getAddrLocal(keyword, page, addressPageSize);
        else
            callData = RetrofitKakao.get().getKeywordLocal(keyword, page, keywordPageSize);

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and results directly.
        callData.enqueue(new Callback<KakaoResultVo>() {
            @Override
            public void onResponse(Call<KakaoResultVo> call, Response<KakaoResultVo> response) {
                if(response.isSuccessful())
                {
                    KakaoResultVo resultVo = response.body();
                    KakaoMetaVo metaVo = resultVo.meta;
                    ArrayList<KakaoDocumentVo> documentVos = (ArrayList<KakaoDocumentVo>) resultVo.documents;

                    // An empty documents list shows the no-result panel, whichever page was asked
                    // for.
                    if(documentVos.size() == 0)
                        setContentVisibility(stateNoResult);

                    else
                    {
                        for(KakaoDocumentVo vo : documentVos)
                            results.add(vo);

                        // lastPage grows by one while the loaded count is still below total_count,
                        // so it stays one page ahead of page until all rows are in.
                        int total_count = metaVo.total_count;
                        if(results.size() < total_count)
                            lastPage += 1;

                        // The count shows the server's total_count, not the number of rows loaded
                        // so far, and the label prefix depends on the mode.
                        tvAddrCount.setText((searchMode == modeAddress ? "주소 검색결과 " : "장소 검색결과 ") + total_count + " 건");
                        adapter.notifyDataSetChanged();

                        setContentVisibility(stateResult);
                    }
                }
                else if(!firstQuery)
                    page -= 1;
            }//성공

            @Override
            public void onFailure(Call<KakaoResultVo> call, Throwable t) {
                if(!firstQuery)
                    page -= 1;
                // Only a request failure shows this toast; an unsuccessful HTTP response shows
                // nothing and, for later pages, just rolls back page.
                Toast.makeText(ActivityAddrKeyword.this, R.string.error_search_address, Toast.LENGTH_SHORT).show();
            }//실패
        });
    }

    /**
     * Turns a keyword result into a full address by searching its address_name in address mode
     * with page 1 and size 1, then returns the first match with the place name attached. An empty
     * address_name, an empty result, an unsuccessful response or a failure does nothing, and the
     * popup stays open.
     */
    private void resolveKeywordResult(KakaoDocumentVo docVoParam)
    {
        // placeName is captured here so the callback can attach it after the address lookup.
        String address_name = docVoParam.address_name;
        String placeName = docVoParam.place_name;

        if(address_name.length() == 0)
            return;

        RetrofitKakao.get().getAddrLocal(address_name, 1, 1).enqueue(new Callback<KakaoResultVo>() {
            @Override
            public void onResponse(Call<KakaoResultVo> call, Response<KakaoResultVo> response) {
                if(response.isSuccessful())
                {
                    KakaoResultVo result = response.body();
                    ArrayList<KakaoDocumentVo> documents = (ArrayList<KakaoDocumentVo>) result.documents;

                    if(documents.size() == 0)
                        return;

                    KakaoDocumentVo docVo = documents.get(0);
                    AddressVo addressVo = parsingData(docVo);
                    // The address document has no place name, so the keyword row's name is put
                    // back here.
                    addressVo.placeName = placeName;

                    Intent intent = new Intent();
                    intent.putExtra("addressVo", addressVo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<KakaoResultVo> call, Throwable t) {

            }
        });
    }

    /**
     * Maps a document to AddressVo by the prefix of address_type: REGION reads the jibun fields
     * from address, and ROAD reads road_address. x becomes lng and y becomes lnt. Any other type
     * returns addressVo as newly constructed.
     */
    private AddressVo parsingData(KakaoDocumentVo docVo)
    {
        AddressVo addressVo = new AddressVo();
        String addressType = docVo.address_type;
        if(addressType.startsWith("REGION"))
        {
            KakaoAddressVo vo = docVo.address;

            addressVo.type = Const.ADDR_TYPE_JIBUN;
            addressVo.address = vo.address_name;
            addressVo.siNm = vo.region_1depth_name;
            addressVo.sggNm = vo.region_2depth_name;
            // Falls back to region_3depth_h_name when region_3depth_name is empty.
            addressVo.emdNm = (vo.region_3depth_name.length() == 0) ? vo.region_3depth_h_name : vo.region_3depth_name;
            addressVo.lng = vo.x;
            addressVo.lnt = vo.y;
        }
        else if(addressType.startsWith("ROAD"))
        {
            KakaoRoadAddressVo vo = docVo.road_address;

            addressVo.type = Const.ADDR_TYPE_ROAD;
            addressVo.address = vo.address_name;
            addressVo.siNm = vo.region_1depth_name;
            addressVo.sggNm = vo.region_2depth_name;
            addressVo.emdNm = vo.region_3depth_name;
            addressVo.lng = vo.x;
            addressVo.lnt = vo.y;
        }

        return addressVo;
    }

    @OnClick(R.id.ibTextDelete) public void clickIbTextDelete()
    {
        // Emptying the field also makes the text watcher hide this button.
        etAddress.setText("");
        setContentVisibility(stateHelp);
    }

    @OnClick(R.id.llAddressTab) public void clickAddressTab()
    {
        // searchMode is set first because setContentVisibility reads it to choose the hint and
        // help texts.
        searchMode = modeAddress;

        llAddressTab.setBackgroundResource(R.drawable.tab_select_on);
        llKeywordTab.setBackgroundResource(R.drawable.tab_select_off);
        tvAddressTab.setTextColor(Color.parseColor("#FFFFFF"));
        tvKeywordTab.setTextColor(Color.parseColor("#4C3D3D"));

        // Clearing the field removes the old keyword text; results stay in the list until the next
        // first query clears them.
        etAddress.setText("");
        setContentVisibility(stateHelp);
    }

    @OnClick(R.id.llKeywordTab) public void clickKeywordTab()
    {
        // Same as clickAddressTab but for keyword mode, with the selected and unselected tab
        // styles swapped.
        searchMode = modeKeyword;

        llAddressTab.setBackgroundResource(R.drawable.tab_select_off);
        llKeywordTab.setBackgroundResource(R.drawable.tab_select_on);
        tvAddressTab.setTextColor(Color.parseColor("#4C3D3D"));
        tvKeywordTab.setTextColor(Color.parseColor("#FFFFFF"));

        etAddress.setText("");
        setContentVisibility(stateHelp);
    }

    @OnClick(R.id.llSearch) public void clickActionSearch()
    {
        // Same path as the keyboard search action: hide the keyboard, then start a first query.
        Util.hideKeyboard(this);

        try
        {
            getData(true);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivPopupClose) public void clickIvPopupClose()
    {
        finish();
    }
    //팝업창 닫기

    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder>
    {
        /**
         * Holds one row; ButterKnife.bind fills llRow and tvAddr from the row view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            @BindView(R.id.llRow)   LinearLayout llRow;
            @BindView(R.id.tvAddr)  TextView tvAddr;

            public ViewHolder(View view)
            {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            // The adapter keeps no copy and reads the activity's results list directly.
            return results.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Address mode labels the row with address_name and keyword mode with place_name, with
            // the mode read at bind time.
            holder.tvAddr.setText("" + (searchMode == modeAddress ? results.get(position).address_name : results.get(position).place_name));

            // Each rebind replaces the listener, so a recycled holder never keeps the handler of
            // its old row.
            holder.llRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind time, so it matches
                    // the row's current index in results.
                    int rowPosition = holder.getAdapterPosition();

                    // An address-mode row already holds the structured address and is returned at
                    // once with an empty placeName. A keyword row needs the lookup in resolveKeywordResult.
                    if(searchMode == modeAddress)
                    {
                        KakaoDocumentVo docVo = results.get(rowPosition);
                        AddressVo addressVo = parsingData(docVo);
                        addressVo.placeName = "";

                        Intent intent = new Intent();
                        intent.putExtra("addressVo", addressVo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else
                    {
                        resolveKeywordResult(results.get(rowPosition));
                    }

                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot false gives the row the RecyclerView's layout params without adding it;
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(ActivityAddrKeyword.this).inflate(R.layout.row_address, parent, false);

            ViewHolder vh = new ViewHolder(view);

            return vh;
        }


    }
}

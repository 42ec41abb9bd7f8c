/*
 * Edits a set of load-matching filters (start and end areas or distances, tonnage, cargo types, a
 * minimum fare, a cargo mode, a start-day filter and a push flag), stores them in SP and sends
 * them to the server. onCreate loads the stored values into fields through initData, and init
 * draws them into the summary text views. Start, end, tonnage and type are edited in a fragment
 * placed in the sliding panel. When the panel leaves EXPANDED, the fragment registered as
 * closeListener gets onSave and init redraws the summary. The fare, cargo-mode and start-day
 * buttons change fields directly, and saveMatching writes everything back and finishes the
 * activity on a successful HTTP response.
 */
package fenmera.truck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.Bus.Close;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.fragments.FragmentEnd;
import fenmera.truck.fragments.FragmentStart;
import fenmera.truck.fragments.FragmentTon;
import fenmera.truck.fragments.FragmentType;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;

public class NewNanuriActivity extends ToolBarActivity implements SlidingUpPanelLayout.PanelSlideListener {

    @BindView(R.id.llContainer) FrameLayout flContent;
    @BindView(R.id.sliding_layout) SlidingUpPanelLayout mLayout;
    @BindView(R.id.btnManager01) LinearLayout btnManager01;
    @BindView(R.id.btnManager02) LinearLayout btnManager02;
    @BindView(R.id.btnManager03) LinearLayout btnManager03;
    @BindView(R.id.btnManager04) LinearLayout btnManager04;
    @BindView(R.id.btnManager05) LinearLayout btnManager05;
    @BindView(R.id.btnManager06) LinearLayout btnManager06;
    /**
     * NM01, NM02 and NM03 are summary sections that onPanelStateChanged hides while a panel
     * fragment is open and shows again when it closes; NM01's height also sizes the panel content.
     */
    @BindView(R.id.NM01) FrameLayout NM01;
    @BindView(R.id.NM02) LinearLayout NM02;
    @BindView(R.id.NM03) LinearLayout NM03;
    @BindView(R.id.tvStart) TextView tvStart;
    @BindView(R.id.tvEnd) TextView tvEnd;
    @BindView(R.id.tvTon) TextView tvTon;
    @BindView(R.id.tvType) TextView tvType;
    @BindView(R.id.tvMoney) TextView tvMoney;
    @BindView(R.id.tvHow) TextView tvHow;
    @BindView(R.id.tvStartType) TextView tvStartType;
    @BindView(R.id.btnMinus) ImageButton btnMinus;
    @BindView(R.id.cbPush) CheckBox cbPush;
    @BindView(R.id.llPushSetting) LinearLayout llPushSetting;

    private static final String TAG = "DemoActivity";

    /**
     * Raw lists of CodeVo, null until initData fills them from SP; read them through the getters,
     * which replace null with an empty list.
     */
    List listStart, listEnd, listTon, listType;
    /**
     * Distances are kept in steps of ten kilometres: init shows a value of 3 as "30km" and
     * saveMatching sends it as "30".
     */
    int startDistance, endDistance;
    /**
     * Text forms of the distances sent to the server; saveMatching sets them to "0" when area
     * codes are used instead.
     */
    String startDistanceText, endDistanceText;
    /**
     * cargoType cycles through 독차, 혼적 and 독차/혼적 via click04, and startType through 오늘, 내일, 예약 and
     * 전체 via click07.
     */
    String cargoType, startType;
    /**
     * The initializer runs before ButterKnife binds the views, so this starts as null; onCreate
     * assigns it again after binding.
     */
    LinearLayout selectedButton = btnManager04;
    /**
     * When true, the start (or end) filter is the checked area codes; when false, it is the
     * distance.
     */
    boolean statusStart = false;
    boolean statusEnd = false;
    /**
     * Fare in units of ten thousand, kept between 0 and 99 by click03 and clickMinus; saveMatching
     * sends price*10000, so 12 goes out as "120000".
     */
    int price = 0;
    /**
     * Mirrors cbPush through its listener; saveMatching stores it and sends it as "Y" or "N".
     */
    boolean nanuriPushCheck = true;

    /**
     * Area codes actually sent: the "|"-joined checked codes in area mode, or "N" in distance
     * mode.
     */
    String startCodes;
    String endCodes;

    //override 로 달아야함
    public interface onCloseListener {
        /**
         * Called on the fragment currently in the panel each time the panel leaves EXPANDED, just
         * before init redraws the summary from the activity's fields.
         */
        public void onSave();
    }

    /**
     * Only one listener is kept; each click that opens the panel replaces it with the new
     * fragment.
     */
    public void setOnCloseListener( onCloseListener l ) {
        closeListener = l;
    }

    onCloseListener closeListener;

    /**
     * Hands the panel a scrolling child view so the sliding panel library can tell scrolling that
     * view apart from dragging the panel.
     */
    public void setScrollableView(View view) {
        mLayout.setScrollableView(view);
    }

    /**
     * Views must be bound before anything touches them, and init shows the stored values only
     * because it runs after initData has filled the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_nanuri_test);
        ButterKnife.bind(this);
        selectedButton = btnManager04;
        BusProvider.getInstance().register(this);
        initToolbar();

        getSupportActionBar().setTitle("나누리매니저");

        initSlidingHeight();
        initData();
        init();
        initCheckBox();

        mLayout.addPanelSlideListener(this);

        // Tapping the faded area collapses the panel, which runs the same save path in
        // onPanelStateChanged as the home and back buttons.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    /**
     * cbPush writes straight into nanuriPushCheck; the value reaches SP only in saveMatching.
     */
    private void initCheckBox() {

        cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNanuriPushCheck(isChecked);
            }
        });

    }

    /**
     * Redraws the summary from the fields: checked start and end entries are listed by code and
     * tonnage and type by codeName, one per line, while distance mode shows ten times the
     * distance, so 4 gives "40km".
     */
    private void init() {

        List<String> checkedStart = new ArrayList<>();
        List<String> checkedEnd = new ArrayList<>();
        List<String> checkedTons = new ArrayList<>();
        List<String> checkedTypes = new ArrayList<>();


        for( CodeVo vo : getListStart() ) {
            if(vo.isChecked()) {
                checkedStart.add(vo.code);
            }
        }

        for( CodeVo vo : getListEnd() ) {
            if(vo.isChecked()) {
                checkedEnd.add(vo.code);
            }
        }


        for( CodeVo vo : getListTon() ) {
            if(vo.isChecked()) {
                checkedTons.add(vo.codeName);
            }
        }


        for( CodeVo vo : getListType() ) {
            if(vo.isChecked()) {
                checkedTypes.add(vo.codeName);
            }
        }


        // The minus button is hidden at 0, which keeps the fare from going below zero through
        // clickMinus.
        price = getPrice();

        if(price == 0) {
            tvMoney.setText("0");
            btnMinus.setVisibility(View.GONE);
        } else {
            btnMinus.setVisibility(View.VISIBLE);
            tvMoney.setText(String.valueOf(getPrice()));
        }

        if(isStatusStart()) {
            tvStart.setText(TextUtils.join("\n", checkedStart));
        } else {
            tvStart.setText(getStartDistance() * 10 + "km");
        }

        if(isStatusEnd()) {
            tvEnd.setText(TextUtils.join("\n", checkedEnd));
        } else {
            tvEnd.setText(getEndDistance() * 10 + "km");
        }

        tvTon.setText(TextUtils.join("\n", checkedTons));
        tvType.setText(TextUtils.join("\n", checkedTypes));
        tvHow.setText(getCargoType());
        tvStartType.setText(getStartType());

    }

    /**
     * Sizes the panel content once layout has run and view heights are known: screen height minus
     * the NM01 and toolbar heights minus 80 pixels, e.g. 1920 - 400 - 168 - 80 = 1272.
     */
    private void initSlidingHeight() {
        flContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                NM01.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int nm01h = NM01.getHeight();

                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int headerh = toolbar.getHeight();

                flContent.setLayoutParams(new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (getScreenSize() - nm01h - headerh) - 80));

            }
        });
    }

    /**
     * Returns the default display's height in pixels from Display.getSize.
     */
    private int getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Returns true at the first field that differs from SP, checked in a fixed order: start, end,
     * tonnage and type lists, then the two modes, distances, fare, cargo mode, start day and push
     * flag. Each list is compared as the checked entries' codes concatenated in list order.
     */
    private boolean isModify() {


        //상차지 리스트 체크
        String savedStart = "";
        String currentStart = "";
        List<CodeVo> savedStartList = SP.loadList(this, "KOREALOGIS_up_status");
        for ( CodeVo vo : savedStartList ) {
            if(vo.isChecked()) {
                savedStart += vo.code;

            }
        }

        for( CodeVo vo : getListStart() ) {
            if(vo.isChecked()) {
                currentStart += vo.code;

            }
        }

        if(!savedStart.equals(currentStart)) {
            return true;
        }

        //하차지 리스트 체크
        String savedEnd = "";
        String currentEnd = "";
        List<CodeVo> savedEndList = SP.loadList(this, "KOREALOGIS_down_status");
        for ( CodeVo vo : savedEndList ) {
            if(vo.isChecked()) {
                savedEnd += vo.code;

            }
        }

        for( CodeVo vo : getListEnd() ) {
            if(vo.isChecked()) {
                currentEnd += vo.code;

            }
        }


        if(!savedEnd.equals(currentEnd)) {
            return true;
        }

        //톤수 리스트 체크
        String savedTon = "";
        String currentTon = "";
        List<CodeVo> savedTonList = SP.loadList(this, "KOREALOGIS_ton_status");
        for ( CodeVo vo : savedTonList ) {
            if(vo.isChecked()) {
                savedTon += vo.code;

            }
        }

        for( CodeVo vo : getListTon() ) {
            if(vo.isChecked()) {
                currentTon += vo.code;

            }
        }


        if(!savedTon.equals(currentTon)) {
            return true;
        }

        //화물종류 리스트 체크
        String savedType = "";
        String currentType = "";
        List<CodeVo> savedTypeList = SP.loadList(this, "KOREALOGIS_type_status");
        for ( CodeVo vo : savedTypeList ) {
            if(vo.isChecked()) {
                savedType += vo.code;
            }
        }

        for( CodeVo vo : getListType() ) {
            if(vo.isChecked()) {
                currentType += vo.code;
            }
        }


        if(!savedType.equals(currentType)) {
            return true;
        }


        // Defaults here match those in initData, so a key never saved compares equal to the value
        // loaded at start.
        if( SP.getData(this, "KOREALOGIS_start_status", false) != isStatusStart() ) {
            return true;
        }

        if( SP.getData(this, "KOREALOGIS_end_status", false) != isStatusEnd() ) {
            return true;
        }

        if( SP.getData(this, "KOREALOGIS_start_distance", 0) != getStartDistance() ) {
            return true;
        }

        if( SP.getData(this, "KOREALOGIS_end_distance", 0) != getEndDistance() ) {
            return true;
        }

        if( SP.getData(this, "KOREALOGIS_money_status", 0) != getPrice() ) {
            return true;
        }

        if(!SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적").equals(getCargoType())) {
            return true;
        }

        if(!SP.getData(this, "KOREALOGIS_start_type", "전체").equals(getStartType())) {
            return true;
        }

        if(SP.getData(this, "KOREALOGIS_settting_nanuri_push", true) != isNanuriPushCheck()) {
           return true;
        }

        return false;
    }

    /**
     * Maps the cargo mode to the server's multi value: 혼적 gives "5", 독차 gives "1", and any other
     * value, including the default 독차/혼적, gives "1|5".
     */
    private String getMulti() {

        if( getCargoType().equals("혼적") ) {
            return "5";
        } else if( getCargoType().equals("독차") ){
            return "1";
        }

        return "1|5";
    }

    /**
     * Passes startType through when it is 오늘, 내일 or 예약, and sends 전체 for any other value.
     */
    private String getStart() {

        if( getStartType().equals("오늘") ) {
            return "오늘";
        } else if( getStartType().equals("내일") ){
            return "내일";
        } else if( getStartType().equals("예약") ){
            return "예약";
        }

        return "전체";

    }

    /**
     * Defaults are 0 for distances and fare, distance mode (false) for start and end, 독차/혼적 for
     * cargo mode and 전체 for start day. The push flag is not read here; loadSetting in onResume
     * sets it through cbPush.
     */
    private void initData() {

        setListStart(SP.loadList(this, "KOREALOGIS_up_status"));
        setListEnd(SP.loadList(this, "KOREALOGIS_down_status"));
        setListTon(SP.loadList(this, "KOREALOGIS_ton_status"));
        setListType(SP.loadList(this, "KOREALOGIS_type_status"));
        setStartDistance(SP.getData(this, "KOREALOGIS_start_distance", 0));
        setEndDistance(SP.getData(this, "KOREALOGIS_end_distance", 0));
        setStatusStart(SP.getData(this, "KOREALOGIS_start_status", false));
        setStatusEnd(SP.getData(this, "KOREALOGIS_end_status", false));
        setPrice(SP.getData(this, "KOREALOGIS_money_status", 0));
        setCargoType(SP.getData(this, "KOREALOGIS_dockcha", "독차/혼적"));
        setStartType(SP.getData(this, "KOREALOGIS_start_type", "전체"));

        reloadNeeded = false;

    }


    /**
     * The toolbar home button first closes an expanded or anchored panel, which triggers the save
     * path in onPanelStateChanged, and leaves the screen only when the panel is already collapsed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {
            case android.R.id.home:

                if(mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) ) {
                    mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    onBackPressed();
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    boolean reloadNeeded = false;

    /**
     * Lazily replaces a null list with an empty one so the loops in init, isModify and
     * saveMatching can iterate without null checks; the other three list getters work the same
     * way.
     */
    public List<CodeVo> getListEnd() {
        if(listEnd == null) {
            listEnd = new ArrayList<>();
        }
        return listEnd;
    }

    public void setListEnd(List<CodeVo> listEnd) {
        this.listEnd = listEnd;
    }

    public List<CodeVo> getListStart() {
        if(listStart == null) {
            listStart = new ArrayList<>();
        }
        return listStart;
    }

    public void setListStart(List<CodeVo> listStart) {
        this.listStart = listStart;
    }

    public List<CodeVo> getListTon() {

        if(listTon == null) {
            listTon = new ArrayList<>();
        }

        return listTon;
    }

    public void setListTon(List<CodeVo> listTon) {
        this.listTon = listTon;
    }

    public List<CodeVo> getListType() {



        if(listType == null) {
            listType = new ArrayList<>();
        }

        return listType;
    }

    public void setListType(List<CodeVo> listType) {



        this.listType = listType;

    }

    public int getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(int startDistance) {
        this.startDistance = startDistance;
    }

    public int getEndDistance() {
        return endDistance;
    }

    public void setEndDistance(int endDistance) {
        this.endDistance = endDistance;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public boolean isStatusStart() {
        return statusStart;
    }

    public void setStatusStart(boolean statusStart) {
        this.statusStart = statusStart;
    }

    public boolean isStatusEnd() {
        return statusEnd;
    }

    public void setStatusEnd(boolean statusEnd) {
        this.statusEnd = statusEnd;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Slide progress is not used; only state changes matter.
     */
    @Override
    public void onPanelSlide(View view, float v) {

    }

    /**
     * Acts on the state being left. Leaving COLLAPSED hides the sections the opened fragment
     * stands in for: NM02 and push settings for start or end, and NM01, NM03 and push settings for
     * tonnage or type. Leaving EXPANDED shows them again, calls onSave, redraws with init and
     * greys the selected button. Buttons 03 and 04 never open the panel, so their branches are
     * empty.
     */
    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

        if( previousState == SlidingUpPanelLayout.PanelState.EXPANDED ) {

            if(selectedButton.getId() == R.id.btnManager01 || selectedButton.getId() == R.id.btnManager02) {
                llPushSetting.setVisibility(View.VISIBLE);
                NM02.setVisibility(View.VISIBLE);
            } else if(selectedButton.getId() == R.id.btnManager03 || selectedButton.getId() == R.id.btnManager04) {

            } else if(selectedButton.getId() == R.id.btnManager05 || selectedButton.getId() == R.id.btnManager06) {

                NM01.setVisibility(View.VISIBLE);
                NM03.setVisibility(View.VISIBLE);
                llPushSetting.setVisibility(View.VISIBLE);

            }

            // onSave runs before init so anything it writes into the activity's fields shows up in
            // the redrawn summary.
            if(closeListener != null) {
                closeListener.onSave();
            }
            init();
            selectedButton.setBackgroundColor(getResources().getColor(R.color.gray));


        } else if ( previousState == SlidingUpPanelLayout.PanelState.COLLAPSED ) {

            if(selectedButton.getId() == R.id.btnManager01 || selectedButton.getId() == R.id.btnManager02) {
                llPushSetting.setVisibility(View.GONE);
                NM02.setVisibility(View.GONE);
            } else if(selectedButton.getId() == R.id.btnManager03 || selectedButton.getId() == R.id.btnManager04) {

            } else if(selectedButton.getId() == R.id.btnManager05 || selectedButton.getId() == R.id.btnManager06) {

                NM01.setVisibility(View.GONE);
                NM03.setVisibility(View.GONE);
                llPushSetting.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Unregisters from the Otto bus joined in onCreate, so Close events stop reaching a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusProvider.getInstance().unregister(this);
    }

    /**
     * The close buttons of FragmentTon and FragmentType post Close; collapsing the panel saves
     * their edits through onPanelStateChanged.
     */
    @Subscribe
    public void close(Close close) {
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Works as a toggle: with the panel open, it collapses it; otherwise it records the button,
     * puts FragmentStart in llContainer, registers it as closeListener and expands. selectedButton
     * is set before expanding so the COLLAPSED branch of onPanelStateChanged hides the right
     * sections.
     */
    @OnClick(R.id.btnManager01)
    protected void click01() {

        if(mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) ) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            selectedButton = btnManager01;

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragmentStart frag = FragmentStart.newInstance();
            ft.replace(R.id.llContainer, frag);
            ft.commit();
            setOnCloseListener(frag);

            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }

    }

    /**
     * Same toggle as click01, with FragmentEnd in the panel.
     */
    @OnClick(R.id.btnManager02)
    protected void click02() {

        if(mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) ) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {

            selectedButton = btnManager02;

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragmentEnd frag = FragmentEnd.newInstance();
            ft.replace(R.id.llContainer, frag);
            ft.commit();
            setOnCloseListener(frag);

            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        }
    }

    /**
     * Raises the fare by one step up to 99; at 99 it shows a toast and keeps the value, which
     * saveMatching sends as "990000".
     */
    @OnClick(R.id.btnManager03)
    protected void click03() {

        if(price < 99) {
            price++;
        } else {
            Toast.makeText(this, "더 이상 운송료를 늘릴수 없습니다.", Toast.LENGTH_SHORT).show();
        }
        setPrice(price);
        tvMoney.setText(String.valueOf(price));

        if(price != 0) {
            btnMinus.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Cycles the cargo mode 독차 → 혼적 → 독차/혼적 → 독차, with any other value going to 독차; getMulti turns
     * these into "1", "5" and "1|5".
     */
    @OnClick(R.id.btnManager04)
    protected void click04() {

        tvHow.setText(getCargoType());
        if(getCargoType().equals("독차")) {
            setCargoType("혼적");
            tvHow.setText("혼적");
        } else if( getCargoType().equals("혼적") ) {
            setCargoType("독차/혼적");
            tvHow.setText("독차/혼적");
        }else{
            setCargoType("독차");
            tvHow.setText("독차");
        }
    }

    /**
     * Same toggle as click01, with FragmentTon in the panel.
     */
    @OnClick(R.id.btnManager05)
    protected void click05() {

        if(mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) ) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            selectedButton = btnManager05;

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragmentTon frag = FragmentTon.newInstance();
            ft.replace(R.id.llContainer, frag);
            ft.commit();
            setOnCloseListener(frag);

            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Same toggle as click01, with FragmentType in the panel.
     */
    @OnClick(R.id.btnManager06)
    protected void click06() {

        if(mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) ) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            selectedButton = btnManager06;

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FragmentType frag = FragmentType.newInstance();
            ft.replace(R.id.llContainer, frag);
            ft.commit();
            setOnCloseListener(frag);

            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }

    }

    public String getStartType() {


        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;

    }

    /**
     * Cycles the start day 오늘 → 내일 → 예약 → 전체 → 오늘, with any other value going to 오늘.
     */
    @OnClick(R.id.btnManager07)
    protected void click07() {

        tvStartType.setText(getStartType());
        if(getStartType().equals("오늘")) {
            setStartType("내일");
            tvStartType.setText("내일");
        } else if( getStartType().equals("내일") ) {
            setStartType("예약");
            tvStartType.setText("예약");
        } else if( getStartType().equals("예약") ) {
            setStartType("전체");
            tvStartType.setText("전체");
        } else {
            setStartType("오늘");
            tvStartType.setText("오늘");
        }

    }

    /**
     * Reachable only while the button is visible, and every path that sets price to 0 hides it, so
     * from 1 the fare drops to 0 and the button disappears.
     */
    @OnClick(R.id.btnMinus)
    protected void clickMinus() {

        price--;
        setPrice(price);
        tvMoney.setText(String.valueOf(price));

        if(price == 0) {
            btnMinus.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnSave)
    protected void clickSave() {
        saveMatching();
    }

    /**
     * After confirmation, resets every filter and saves at once, so the reset reaches SP and the
     * server in one step; 아니요 only closes the dialog.
     */
    @OnClick(R.id.btnAll)
    protected void clickAll() {
        new AlertDialog.Builder(this).setMessage("나누리매니저 설정을 초기화 하시겠습니까?").setPositiveButton("예", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                clearAll();
                saveMatching();

            }
        }).setNegativeButton("아니요", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(true).create().show();
    }

    /**
     * Leaves only the first entry of each list checked and switches start and end to area mode, so
     * saveMatching sends that entry's code. get(0) throws IndexOutOfBoundsException on an empty
     * list, so each list must hold at least one entry.
     */
    private void clearAll() {

        // saveMatching overwrites these four values, deriving them again from the status flags set
        // below.
        startCodes = "N";
        endCodes = "N";
        startDistanceText = "0";
        endDistanceText = "0";

        price = 0;

        for(CodeVo vo : getListStart()) {
            vo.setChecked(false);
        }

        getListStart().get(0).setChecked(true);

        setListStart(getListStart());


        for(CodeVo vo : getListEnd()) {
            vo.setChecked(false);
        }

        getListEnd().get(0).setChecked(true);

        setListEnd(getListEnd());

        for(CodeVo vo : getListTon()) {
            vo.setChecked(false);
        }
        getListTon().get(0).setChecked(true);

        setListTon(getListTon());

        for(CodeVo vo : getListType()) {
            vo.setChecked(false);
        }
        getListType().get(0).setChecked(true);

        setListType(getListType());

        setStatusStart(true);
        setStartDistance(0);

        setStatusEnd(true);
        setEndDistance(0);

        setPrice(0);
        setCargoType("독차/혼적");

        setStartType("전체");

        setNanuriPushCheck(true);

        // If the box was unchecked, this fires its listener, which sets nanuriPushCheck to the
        // same true value.
        cbPush.setChecked(true);

        price = 0;
        tvMoney.setText(String.valueOf(price));
        tvStart.setText("전체");

        tvEnd.setText("전체");

        btnMinus.setVisibility(View.GONE);

        tvTon.setText("전체");
        tvType.setText("전체");
        tvHow.setText("독차/혼적");
        tvStartType.setText("전체");

    }

    /**
     * Resets cbPush to the saved push flag on every resume; when that changes the box, the
     * listener from initCheckBox copies the value into nanuriPushCheck, so an unsaved toggle is
     * replaced by the saved value.
     */
    private void loadSetting() {

        cbPush.setChecked(SP.getData(this, "KOREALOGIS_settting_nanuri_push", true));

    }

    /**
     * Writes every filter to SP, then sends the same filters to the server. Start, end and type
     * entries are joined by code and tonnage by codeName, with "|", e.g. codes 11 and 26 give
     * "11|26"; an empty selection joins to "".
     */
    private void saveMatching() {

        // Util.ringstop is called only while the alarm setting, default true, is on.
        if(SP.getData(this, "KOREALOGIS_setting_alarm", true)) {
            Util.ringstop(this);
        }

        List<String> checkedStart = new ArrayList<>();
        List<String> checkedEnd = new ArrayList<>();
        List<String> checkedTons = new ArrayList<>();
        List<String> checkedTypes = new ArrayList<>();


        for( CodeVo vo : getListStart() ) {
            if(vo.isChecked()) {
                checkedStart.add(vo.code);
            }
        }

        SP.saveList(this, "KOREALOGIS_up_status", getListStart());

        for( CodeVo vo : getListEnd() ) {
            if(vo.isChecked()) {
                checkedEnd.add(vo.code);
            }
        }

        SP.saveList(this, "KOREALOGIS_down_status", getListEnd());

        for( CodeVo vo : getListTon() ) {
            if(vo.isChecked()) {
                checkedTons.add(vo.codeName);
            }
        }

        SP.saveList(this, "KOREALOGIS_ton_status", getListTon());

        for( CodeVo vo : getListType() ) {
            if(vo.isChecked()) {
                checkedTypes.add(vo.code);
            }
        }

        SP.saveList(this, "KOREALOGIS_type_status", getListType());

        String upCodes = TextUtils.join("|", checkedStart);
        String downCodes = TextUtils.join("|", checkedEnd);
        String tonCodes = TextUtils.join("|", checkedTons);
        String typeCodes = TextUtils.join("|", checkedTypes);
        // Fare goes out in full units: price 5 becomes "50000", and 0 stays "0", which the
        // match-all check below relies on.
        String moneySet = String.valueOf(getPrice()*10000);


        SP.setData(this, "KOREALOGIS_money_status", price);
        SP.setData(this, "KOREALOGIS_dockcha", getCargoType());
        SP.setData(this, "KOREALOGIS_start_type", getStartType());

        // Area mode sends the joined codes with distance "0"; distance mode sends "N" and ten
        // times the distance, e.g. 7 gives "70". The stored distance is updated only in distance
        // mode, so switching to area mode keeps the last saved distance.
        if(isStatusStart()) {
            startCodes = upCodes;
            startDistanceText = "0";

        } else {

            startCodes = "N";
            startDistanceText = String.valueOf(getStartDistance()*10);

            SP.setData(this, "KOREALOGIS_start_distance", getStartDistance());

        }

        SP.setData(this, "KOREALOGIS_start_status", isStatusStart());


        if(isStatusEnd()) {
            endCodes = downCodes;
            endDistanceText = "0";

        }else {
            endCodes = "N";
            endDistanceText = String.valueOf(getEndDistance()*10);

            SP.setData(this, "KOREALOGIS_end_distance", getEndDistance());
        }

        SP.setData(this, "KOREALOGIS_end_status", isStatusEnd());
        SP.setData(this, "KOREALOGIS_settting_nanuri_push", isNanuriPushCheck());

        // matching_all is true only when start, end, tonnage and type each join to exactly 전체,
        // both distances are "0", the fare is 0 and the cargo mode maps to "1|5".
        if(startCodes.equals("전체") && endCodes.equals("전체") && startDistanceText.equals("0") && endDistanceText.equals("0") && moneySet.equals("0") && tonCodes.equals("전체") && typeCodes.equals("전체")
                && getMulti().equals("1|5")) {
            SP.setData(this, "KOREALOGIS_matching_all", true);
        } else {
            SP.setData(this, "KOREALOGIS_matching_all", false);
        }

        // The push value is read back from SP, where it was just written from nanuriPushCheck, and
        // sent as "Y" or "N"; getStart supplies the start-day filter.
        Call<ResultVo> res = RetrofitClient.getRetro().saveNMData(DB.get().getCarCode(realm), startCodes, endCodes, startDistanceText, endDistanceText, moneySet, getMulti(), tonCodes, typeCodes, (SP.getData(NewNanuriActivity.this, "KOREALOGIS_settting_nanuri_push", true) ? "Y" : "N"), getStart());
        res.enqueue(new Callback<ResultVo>() {
            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                Toast.makeText(NewNanuriActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                // A successful HTTP response finishes the activity either way, and result true
                // also sets result code 18 for the caller; a failed call or unsuccessful response
                // only shows the call_center toast and leaves the screen open.
                if(response.isSuccessful()) {
                    ResultVo vo = response.body();
                    if(vo.result) {
                        setResult(18);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(NewNanuriActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        loadSetting();

    }

    /**
     * Back first closes an expanded or anchored panel, which runs the panel's save path, and
     * leaves only when the panel is already collapsed.
     */
    @Override
    public void onBackPressed() {
        if(mLayout != null && (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) ) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    public boolean isNanuriPushCheck() {
        return nanuriPushCheck;
    }

    public void setNanuriPushCheck(boolean nanuriPushCheck) {
        this.nanuriPushCheck = nanuriPushCheck;
    }
}

/*
 * Builds a menu screen whose tiles open the board, car-book, report and request screens, and whose
 * business-introduction and social buttons open web pages in a browser. onCreateView inflates the
 * layout, binds the view fields and then runs initView, so the fields are set before any listener
 * touches them. initView also starts two asynchronous visibility requests, and each callback
 * passes the returned item list to bindBusinessIntroduction or bindSnsButtons, or passes null on
 * any failure. Those two methods attach the click handlers, so until a callback arrives those
 * buttons have no handler from this class. A click on a button with a matching server item first
 * sends a view-count update that nothing waits for, then opens the page.
 */
package fenmera.truck.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.CarBookMainActivity;
import fenmera.truck.NanuriActivity;
import fenmera.truck.R;
import fenmera.truck.WriteReportWhatActivity;
import fenmera.truck.WriteRequestActivity;
import fenmera.truck.objects.AppVisibilityVO;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.RetrofitClient;

public class FragmentNanuriNew extends FragmentBase {

    /**
     * NOTICE and FREE are put under the "board" extra when initView opens NanuriActivity.
     */
    public static final String NOTICE = "NOTICE";
    public static final String FREE = "FREE";

    public static final String NEWS = "NEWS";

    public static final String MARKET = "MARKET";

    public static final String CAR = "CAR";


    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null until the view is
     * created.
     */
    @BindView(R.id.btn01)
    FrameLayout btn01;

    @BindView(R.id.btn03)
    FrameLayout btn03;

    @BindView(R.id.btn04)
    ImageButton btn04;

    @BindView(R.id.btnReport)
    FrameLayout btnReport;

    @BindView(R.id.btnRequest)
    FrameLayout btnRequest;

    @BindView(R.id.btnBusinessIntroduction)
    FrameLayout btnBusinessIntroduction; //사업소개

    /**
     * The four social buttons keep their layout icon unless a server item with value "Y" switches
     * it to the _n drawable.
     */
    @BindView(R.id.btnSnsFacebook)
    ImageButton btnSnsFacebook;

    @BindView(R.id.btnSnsX)
    ImageButton btnSnsX;

    @BindView(R.id.btnSnsYoutube)
    ImageButton btnSnsYoutube;

    @BindView(R.id.btnSnsKakao)
    ImageButton btnSnsKakao;


    /**
     * Needs the bound view fields, because it sets listeners on them right away. It sets the fixed
     * navigation tiles first and then fires the two visibility requests, whose results arrive
     * later on the callbacks.
     */
    private void initView(){
        btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NanuriActivity.class);
                intent.putExtra("board", NOTICE);
                startActivity(intent);
            }
        });
        btn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NanuriActivity.class);
                intent.putExtra("board", FREE);
                startActivity(intent);
            }
        });
        btn04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the car-book screen with no extras, unlike the two board tiles.
                Intent intent = new Intent(getActivity(), CarBookMainActivity.class);
                startActivity(intent);
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WriteReportWhatActivity.class);
                startActivity(intent);
            }
        });

        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WriteRequestActivity.class);
                startActivity(intent);
            }
        });

        //사업소개
        RetrofitClient.getRetro()
                .getAppVisibilityList("BUSINESS_INTRODUCTION", null)
                .enqueue(new Callback<AppVisibilityData>() {
            // Every unsuccessful path passes null: an HTTP error, a false result flag, or
            // onFailure for a network error. With null, the button falls back to the default page.
            @Override
            public void onResponse(Call<AppVisibilityData> call, Response<AppVisibilityData> response) {
                if (response.isSuccessful()) {
                    AppVisibilityData result = response.body();
                    // result is the success flag inherited from ResultVo, since AppVisibilityData
                    // declares only data.
                    if (result.result)
                        bindBusinessIntroduction(result.data);
                    else
                        bindBusinessIntroduction(null);
                } else {
                    bindBusinessIntroduction(null);
                }
            }

            @Override
            public void onFailure(Call<AppVisibilityData> call, Throwable t) {
                bindBusinessIntroduction(null);
            }
        });

        // Uses the same pattern for the SNS group. With null the icons stay unchanged, but the
        // click handlers that open the fixed pages are still installed.
        RetrofitClient.getRetro()
                .getAppVisibilityList("SNS", null)
                .enqueue(new Callback<AppVisibilityData>() {
            @Override
            public void onResponse(Call<AppVisibilityData> call, Response<AppVisibilityData> response) {
                if (response.isSuccessful()) {
                    AppVisibilityData result = response.body();
                    if (result.result)
                        bindSnsButtons(result.data);
                    else
                        bindSnsButtons(null);
                } else {
                    bindSnsButtons(null);
                }
            }

            @Override
            public void onFailure(Call<AppVisibilityData> call, Throwable t) {
                bindSnsButtons(null);
            }
        });
    }

    /**
     * Passes an empty argument Bundle, because the fragment takes no parameters.
     */
    public static FragmentNanuriNew newInstance() {
        Bundle args = new Bundle();
        FragmentNanuriNew fragment = new FragmentNanuriNew();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Response wrapper in which Gson fills data from the "data" array and the success flag comes
     * from ResultVo.
     */
    public class AppVisibilityData extends ResultVo {

        @Expose
        @SerializedName("data")
        public List<AppVisibilityVO> data;
    }

    /**
     * Uses ACTION_VIEW on the parsed URL. If no installed app can handle it, the
     * ActivityNotFoundException is caught and a short toast is shown instead of a crash.
     */
    private void openBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(getContext(),"브라우저를 열 수 없습니다.",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Replaces the click handler. The lambda captures items, so a click uses the list from the
     * response that called this method. Example: for [{item:"title"}, {item:"url", value:U}], a
     * click counts a view for the "url" entry and opens U; for null, or a list with no "url"
     * entry, the click opens the fixed default page.
     */
    void bindBusinessIntroduction(List<AppVisibilityVO> items) {
        btnBusinessIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (items != null) {
                    // findFirst means only the first "url" entry is counted and opened when
                    // duplicates exist; the match is exact and case-sensitive.
                    AppVisibilityVO vo = items.stream()
                            .filter(visibilityVO -> visibilityVO.getItem().equals("url"))
                            .findFirst()
                            .orElse(null);

                    if (vo != null) {
                        // The result of the view count is ignored, and the browser opens without
                        // waiting for it, so a failed count doesn't block navigation.
                        RetrofitClient.getRetro()
                                .updateViewCount(vo.getGroupId(), vo.getItem())
                                .enqueue(new Callback<ResultVo>() {
                                    @Override
                                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ResultVo> call, Throwable t) {

                                    }
                                });

                        openBrowser(vo.getValue());
                    } else {
                        // Used when the list arrived but has no "url" entry.
                        String defaultUrl = "https://www.association.example/mobile/mobileNoticeList.do";
                        openBrowser(defaultUrl);
                    }
                } else {
                    // Used when the request failed or the result flag was false.
                    String defaultUrl = "https://www.association.example/mobile/mobileNoticeList.do";
                    openBrowser(defaultUrl);
                }
            }
        });


    }

    /**
     * Works in two passes. The first sets icons from the server flags. The second gives each of
     * the four buttons a handler that counts a view when an entry for its key exists, then opens
     * that button's fixed page in every case. Example: with [{item:"youtube", value:"Y"},
     * {item:"X", value:"N"}], only the YouTube icon changes, yet clicking X still sends a view
     * count for the X entry.
     */
    void bindSnsButtons(List<AppVisibilityVO> items) {
        if (items != null) {
            items.forEach(item -> {
                // Only the exact value "Y" changes an icon; any other value leaves the layout icon
                // as it is.
                if (item.getValue().equals("Y")) {
                    // Keys are matched case-sensitively, so "X" must stay uppercase while the
                    // other three are lowercase; unknown keys fall through to default.
                    switch (item.getItem()) {
                        case "facebook":
                            btnSnsFacebook.setImageResource(R.drawable.ico_sns_f_n);
                            break;
                        case "X":
                            btnSnsX.setImageResource(R.drawable.ico_sns_t_n);
                            break;
                        case "youtube":
                            btnSnsYoutube.setImageResource(R.drawable.ico_sns_y_n);
                            break;
                        case "kakaostory":
                            btnSnsKakao.setImageResource(R.drawable.ico_sns_k_n);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        btnSnsFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The server entry only decides whether a view is counted; the URL opened below
                // doesn't come from it.
                if (items != null) {
                    AppVisibilityVO vo = items.stream()
                            .filter(visibilityVO -> visibilityVO.getItem().equals("facebook"))
                            .findFirst()
                            .orElse(null);

                    if (vo != null) {
                        RetrofitClient.getRetro()
                                .updateViewCount(vo.getGroupId(), vo.getItem())
                                .enqueue(new Callback<ResultVo>() {
                                    @Override
                                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ResultVo> call, Throwable t) {

                                    }
                                });

                    }
                }

                // Opened whether or not the server list was available.
                String facebookUrl = "https://www.facebook.com/examplepage";
                openBrowser(facebookUrl);
            }
        });

        btnSnsX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (items != null) {
                    AppVisibilityVO vo = items.stream()
                            .filter(visibilityVO -> visibilityVO.getItem().equals("X"))
                            .findFirst()
                            .orElse(null);

                    if (vo != null) {
                        RetrofitClient.getRetro()
                                .updateViewCount(vo.getGroupId(), vo.getItem())
                                .enqueue(new Callback<ResultVo>() {
                                    @Override
                                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ResultVo> call, Throwable t) {

                                    }
                                });
                    }
                }

                String xUrl = "https://x.com/exampleaccount/with_replies";
                openBrowser(xUrl);
            }
        });


        btnSnsYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (items != null) {
                    AppVisibilityVO vo = items.stream()
                            .filter(visibilityVO -> visibilityVO.getItem().equals("youtube"))
                            .findFirst()
                            .orElse(null);

                    if (vo != null) {
                        RetrofitClient.getRetro()
                                .updateViewCount(vo.getGroupId(), vo.getItem())
                                .enqueue(new Callback<ResultVo>() {
                                    @Override
                                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ResultVo> call, Throwable t) {

                                    }
                                });
                    }
                }

                String youtubeUrl = "https://www.youtube.com/@examplechannel";
                openBrowser(youtubeUrl);
            }
        });

        btnSnsKakao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (items != null) {
                    AppVisibilityVO vo = items.stream()
                            .filter(visibilityVO -> visibilityVO.getItem().equals("kakaostory"))
                            .findFirst()
                            .orElse(null);

                    if (vo != null) {
                        RetrofitClient.getRetro()
                                .updateViewCount(vo.getGroupId(), vo.getItem())
                                .enqueue(new Callback<ResultVo>() {
                                    @Override
                                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<ResultVo> call, Throwable t) {

                                    }
                                });
                    }
                }

                String katalkUrl = "https://pf.kakao.com/_example";
                openBrowser(katalkUrl);
            }
        });
    }


    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view.
     * Binding has to come before initView, which dereferences the bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nanuri_new, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }


}

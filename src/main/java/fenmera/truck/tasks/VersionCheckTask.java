/*
 * Reads the app's Play Store page with Jsoup on a background thread and compares the version found
 * there with the fixed APP_VERSION_NAME. doInBackground returns the first matching version text,
 * or null when nothing matches or the page can't be fetched. onPostExecute turns that into one
 * call of setUpdateAvailable, which does nothing here and is the hook for a subclass.
 */
package fenmera.truck.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class VersionCheckTask extends AsyncTask<Void, Void, String> {
    private final String APP_VERSION_NAME = "4.10.38";               //현재 버전
    private final String APP_PACKAGE_NAME = "fenmera.truck";         //패키지 명
    private final String STORE_URL = "https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME; //구글 플레이 스토어 URL

    private Context mcContext;

    public VersionCheckTask(Context mcContext) {
        this.mcContext = mcContext;
    }

    //배포 버전이 높을 경우 구현해야 하는 로직
    protected void setUpdateAvailable(final boolean isUpdateAvailable){
    }

    /**
     * 백그라운드에서 JSOUP를 이용해 html값을 받는다.
     */
    @Override
    protected String doInBackground(Void... params) {
        String newVersion = null;
        try {
            Document document = Jsoup
                    .connect(STORE_URL)
                    .get();
            Elements element = document.select(".htlgb");   //스토어 페이지에서 앱의 버전을 크롤링한다.
            for(int i=0 ; i < element.size() ; i++) {
                String str = element.get(i).text();
                // Accepts only three single digits joined by any one character, such as 1.2.3; the
                // first match ends the scan.
                if(Pattern.matches("^[0-9]{1}.[0-9]{1}.[0-9]{1}$", str)) {
                    newVersion = str;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return newVersion;
    }

    /**
     * 서버에서 값을 받아오면 서버에서 받아온 버전과 현재 앱 버전을 비교해서 업데이트 가능 여부를 확인한다.
     */
    @Override
    protected void onPostExecute(String onlineVersion) {
        if(onlineVersion != null && !onlineVersion.equalsIgnoreCase("")){
            // Both versions are compared as integers after dropping the dots, so 4.10.38 becomes
            // 41038.
            if(Integer.parseInt(onlineVersion.replace(".", ""))>Integer.parseInt(APP_VERSION_NAME.replace(".", ""))){
                setUpdateAvailable(true);
            }else{
                setUpdateAvailable(false);
            }
        }else{
            // A missing version counts as no update.
            setUpdateAvailable(false);
        }
        super.onPostExecute(onlineVersion);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}

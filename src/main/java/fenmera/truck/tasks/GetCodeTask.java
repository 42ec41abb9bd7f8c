/*
 * Fetches three code lists from the server and stores each one under a fixed key through
 * SP.saveList. Every item is unchecked first, and a "전체" entry is added at the front.
 * doInBackground only enqueues the three Retrofit calls and returns at once, so the work finishes
 * later in the callbacks, in no fixed order among the three. The location list is saved twice,
 * under the up and down keys, while the ton and type lists are requested with mCode. A failed call
 * saves nothing, leaving whatever was stored under that key before.
 */
package fenmera.truck.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.CodeVo;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

public class GetCodeTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    /**
     * Code sent with the ton and type requests; the location request does not use it.
     */
    private String mCode;

    public  GetCodeTask(Context context, String mCode){
        this.context = context;
        this.mCode = mCode;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        RetrofitClient.getRetro().getLocation().enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()) {
                    List<CodeVo> lists = response.body();
                    for(CodeVo l: lists){
                        // Clearing the flag makes every stored entry start unselected, whatever
                        // the server sent.
                        l.setChecked(false);
                    }
                    // The "전체" entry goes at index 0, so a list of n server codes is stored with n
                    // + 1 entries.
                    lists.add(0, new CodeVo("전체", "전체", false));

                    SP.saveList(context, "KOREALOGIS_up_status", lists);
                    SP.saveList(context, "KOREALOGIS_down_status", lists);
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
            }
        });



        RetrofitClient.getRetro().getTon(mCode).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()) {
                    List<CodeVo> lists = response.body();
                    for(CodeVo l: lists){
                        l.setChecked(false);
                    }
                    lists.add(0, new CodeVo("전체", "전체", false));

                    SP.saveList(context, "KOREALOGIS_ton_status", lists);
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
            }
        });

        RetrofitClient.getRetro().getType(mCode).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()) {
                    List<CodeVo> lists = response.body();
                    for(CodeVo l: lists){
                        l.setChecked(false);
                    }
                    lists.add(0, new CodeVo("전체", "전체", false));

                    SP.saveList(context, "KOREALOGIS_type_status", lists);
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
            }
        });


        return null;
    }
}

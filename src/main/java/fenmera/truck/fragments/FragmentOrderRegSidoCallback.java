/*
 * Shows the returned code list in a popup on the anchor button and hands the choice to
 * FragmentOrderRegSidoMenuListener. That listener resets the dependent up__ or down__ value. An
 * HTTP error or a network failure shows the call_center toast.
 */
package fenmera.truck.fragments;

import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.R;
import fenmera.truck.dialogs.PopupFactory;
import fenmera.truck.objects.CodeVo;

class FragmentOrderRegSidoCallback implements Callback<List<CodeVo>> {
    final FragmentOrderReg2 fragment;
    final Button anchor;
    /**
     * true targets the start-side sido and false the end-side one.
     */
    final boolean up;
    FragmentOrderRegSidoCallback(FragmentOrderReg2 orderReg, Button action, boolean up) {
        this.fragment = orderReg;
        this.anchor = action;
        this.up = up;
    }

    @Override
    public void onFailure(Call<List<CodeVo>> call, Throwable t) {
        Toast.makeText(fragment.getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
        if(response.isSuccessful()) {
            //todo: array no data
            List<CodeVo> codes = response.body();
            // The list is passed whole, first entry included, unlike the area callback, which
            // removes its first code.
            PopupMenu menu = PopupFactory.getCode(fragment.getActivity(), anchor, codes, new FragmentOrderRegSidoMenuListener(this));
            menu.show();
        }
        else
            Toast.makeText(fragment.getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
    }
}

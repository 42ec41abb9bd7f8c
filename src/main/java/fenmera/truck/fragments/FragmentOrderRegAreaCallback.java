/*
 * Handles the code-list response for an area picker. On success it drops the first code and shows
 * the rest in a popup anchored to the given button, and the chosen item goes to
 * FragmentOrderRegAreaMenuListener. A network error, an HTTP error, or a null or empty body shows
 * the call_center toast instead. The up flag is passed on to the listener, which uses it to choose
 * between the start and end fields.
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

class FragmentOrderRegAreaCallback implements Callback<List<CodeVo>> {
    final FragmentOrderReg2 fragment;
    final Button anchor;
    /**
     * true targets the start-side field and false the end-side field.
     */
    final boolean up;
    FragmentOrderRegAreaCallback(FragmentOrderReg2 fragment, Button anchor, boolean up) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.up = up;
    }

    @Override
    public void onFailure(Call<List<CodeVo>> call, Throwable t) {
        Toast.makeText(fragment.getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
        if(response.isSuccessful()) {
            List<CodeVo> codes = response.body();
            if (codes == null || codes.isEmpty()) {
                Toast.makeText(fragment.getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                return;
            }
            // The empty check above keeps this removal from throwing. Example: [A, B, C] shows B
            // and C, and a one-element list shows an empty popup.
            codes.remove(0);
            PopupMenu menu = PopupFactory.getCode(fragment.getActivity(), anchor, codes, new FragmentOrderRegAreaMenuListener(this));
            menu.show();
        }
        else
            Toast.makeText(fragment.getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
    }
}

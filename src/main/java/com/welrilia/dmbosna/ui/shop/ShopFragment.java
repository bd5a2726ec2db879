/*
 * Shows the shopping list screen: items are read from a ShopDataSource and shown through a
 * ShopAdapter, with one text view for the total of all items and one for items in the cart. The
 * package's listener classes call back into the package-private methods here. Add, edit, delete,
 * cart and clear actions go through the data source and then reload the view, mostly via
 * refreshList. The data source is opened in onCreate and onStart and closed in onPause.
 * refreshList uses the views bound in onCreateView, so it must run after onCreateView.
 */
package com.welrilia.dmbosna.ui.shop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilia.dmbosna.Models.ShopItem;
import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.adapters.ShopAdapter;
import com.welrilia.dmbosna.database.ShopDataSource;

import java.util.ArrayList;
import java.util.Locale;

public class ShopFragment extends Fragment {

    private ListView listView;
    /**
     * The list last read from the data source; list view positions index into it, and clearList
     * empties it in place.
     */
    private ArrayList<ShopItem> items = null;
    private ShopAdapter adapter;
    private ShopDataSource dataManager = null;
    private Button addButton;
    private TextView totalText;
    private TextView cartTotalText;
    /**
     * Package-private so AddItemListener can clear their focus after a successful add.
     */
    EditText nameInput;
    EditText priceInput;
    EditText quantityInput;
    private Button deleteButton;

    /**
     * Every call rereads all items, rebuilds the adapter and recomputes both totals, so changes
     * made through the data source show up once this runs.
     */
    final void refreshList() {

        items = dataManager.getAllShopItems();
        // Total of all items and total of the items already in the cart
        float sum = 0f, sumInBox = 0;
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String priceText = items.get(i).price;
                if (!TextUtils.isEmpty(priceText)) {
                    float price;
                    // Prices are stored as text. Minus signs are dropped and a comma decimal
                    // becomes a dot, so "-1,50" with quantity 2 adds 3.00.
                    priceText = priceText.replace("-", "");
                    priceText = priceText.replace(",", ".");
                    try {
                        price = Float.parseFloat(priceText);
                        sum += (price * items.get(i).quantity);
                        // Only items with inCart equal to 1 add to the cart total.
                        if (items.get(i).inCart == 1) {
                            sumInBox += (price * items.get(i).quantity);
                        }
                    } catch (NumberFormatException nfe) {
                        Log.d("ShopFragment", "Nemoguce parsovanje cene!!!");
                    }
                }
            }
        } else {
            Log.d("ShopFragment", "Shoping lista prazna!!!");
        }

        adapter = new ShopAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Locale.ENGLISH keeps a dot decimal separator whatever the device locale, so 3.5 shows as
        // "3.50 KM".
        totalText.setText(String.format(Locale.ENGLISH, "%.02f", sum) + " KM");
        cartTotalText.setText(String.format(Locale.ENGLISH, "%.02f", sumInBox) + " KM");
    }

    /**
     * Empties the in-memory list and resets both totals before clearing the stored table, so the
     * screen matches storage without a reload. The list must already have been loaded by
     * refreshList.
     */
    final void clearList() {
        items.clear();
        adapter = new ShopAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        totalText.setText("0.00 KM");
        cartTotalText.setText("0.00 KM");
        dataManager.clearShopTable();
    }

    /**
     * Inserts an item only when the name, price and quantity fields are all non-empty, and then
     * returns true; otherwise it returns false and changes nothing. The quantity text must parse
     * as an int, the price is stored as typed, and new items start outside the cart with state 0.
     * The inputs are emptied after the insert.
     */
    final boolean addItem() {
        boolean value = false;
        String nazivUnosa;
        String izborIznosUnosa;
        String izborKolicinaUnosa;
        nazivUnosa = nameInput.getText().toString();
        izborIznosUnosa = priceInput.getText().toString();
        if ((nazivUnosa.compareTo("") != 0) && ((izborIznosUnosa.compareTo("") != 0))
                && (quantityInput.getText().toString().compareTo("") != 0)) {
            int kolicinaUnosa = Integer.parseInt(quantityInput.getText().toString());
            dataManager.insertCustomShopItem(nazivUnosa, izborIznosUnosa, kolicinaUnosa, 0);
            nameInput.setText("");
            priceInput.setText("");
            quantityInput.setText("");
            value = true;
        }
        return value;
    }

    /**
     * Builds a cancellable dialog with the all-fields title and message; its single button only
     * dismisses it.
     */
    final void showMissingFieldsDialog() {
        String naslovPolja = getResources().getString(R.string.sva_polja);
        String porukaPolja = getResources().getString(R.string.sva_polja_msg);
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        // A transparent window background means only the custom layout is drawn, not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_sva_polja);
        dialog.setCancelable(true);
        TextView naslovAlertDialog;
        TextView porukaAlert;
        Button dugmenceRefresh;
        naslovAlertDialog = dialog.findViewById(R.id.dialogNaslovFix);
        porukaAlert = dialog.findViewById(R.id.txtDialogPoruka);
        dugmenceRefresh = dialog.findViewById(R.id.bmessageDialogRefresh);
        naslovAlertDialog.setText(naslovPolja);
        porukaAlert.setText(porukaPolja);
        dugmenceRefresh.setOnClickListener(new DismissDialogListener(this, dialog));

        dialog.show();
    }

    /**
     * Asks for confirmation before clearing the list. The confirm button clears through
     * ClearListListener and the cancel button only dismisses. Back also closes it, because the
     * dialog is cancellable.
     */
    final void showDeleteAllDialog() {
        String naslovBrisanje = getResources().getString(R.string.brisanje);
        String porukaBrisanje = getResources().getString(R.string.sigurni_lista);
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_opsti_opsti);
        dialog.setCancelable(true);
        TextView textBrisanje;
        TextView porukaAlert;
        porukaAlert = dialog.findViewById(R.id.txtDialogPoruka);
        textBrisanje = dialog.findViewById(R.id.dialogNaslovFix);
        Button dugmenceDa;
        Button dugmenceNe;
        textBrisanje.setText(naslovBrisanje);
        porukaAlert.setText(porukaBrisanje);
        // The layout's two buttons are reused and relabelled with the confirm and cancel texts.
        dugmenceDa = dialog.findViewById(R.id.bmessageDialogRefresh);
        dugmenceDa.setText(R.string.da);
        dugmenceNe = dialog.findViewById(R.id.bmessageDialogClose);
        dugmenceNe.setText(R.string.ne1);
        dugmenceDa.setOnClickListener(new ClearListListener(this, dialog));
        dugmenceNe.setOnClickListener(new CancelDialogListener(this, dialog));

        dialog.show();
    }

    /**
     * Writes the cart flag (1 in the cart, 0 out), then reloads so the cart total follows.
     */
    void setCartState(int id, int state) {
        dataManager.updateActive(id, state);
        refreshList();
    }

    /**
     * Overwrites every editable field of the item with this id, then reloads.
     */
    final void updateItem(String name, String price, int quantity, int cart, int id) {
        dataManager.updateShopItem(id, name, price, quantity, cart);
        refreshList();
    }

    /**
     * Removes by stored id, not list position, then reloads.
     */
    void deleteItem(int id) {
        dataManager.deleteShopItem(id);
        refreshList();
    }

    /**
     * Opens the edit dialog for the row at this position, reading from items, which must still
     * match the adapter's rows. It fills the fields and wires the close, save, delete and cart
     * buttons to listeners that hold the item's id and this dialog.
     */
    void showEditDialog(int position) {
        int id2;
        int aktivnaLista2;
        String cenaKom2;
        EditText nazivIzbora;
        EditText izborIznos;
        EditText izborKolicina;
        final Dialog dialog;
        dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_promena_stavke);
        dialog.setCancelable(true);
        id2 = items.get(position).id;
        nazivIzbora = dialog.findViewById(R.id.editTextNazivD);
        izborIznos = dialog.findViewById(R.id.editTextCenaKomD);
        izborKolicina = dialog.findViewById(R.id.editTextBrKomD);
        // The field and the save fallback both hold this dot form, so saving an untouched "2,50"
        // price stores "2.50".
        cenaKom2 = items.get(position).price.replace(",", ".");
        nazivIzbora.setText(items.get(position).name);
        izborIznos.setText(cenaKom2);
        izborKolicina.setText(Integer.toString(items.get(position).quantity));
        Button dugmenceIzaberiZatvori;
        Button dugmenceIzaberiIzmeni;
        Button dugmenceIzaberiObrisi;
        Button dugmenceIzaberiKorpa;
        Button dugmenceIzaberiKorpaIzbaci;
        String quantityText;
        quantityText = Integer.toString(items.get(position).quantity);
        aktivnaLista2 = items.get(position).inCart;
        Log.d("ShopFragment", "IdListe" + Integer.toString(id2));
        dugmenceIzaberiZatvori = dialog.findViewById(R.id.bmessageDialogZatvori);
        dugmenceIzaberiZatvori.setOnClickListener(new CloseDialogListener(this, dialog));
        dugmenceIzaberiIzmeni = dialog.findViewById(R.id.bmessageDialogIzmeni);
        dugmenceIzaberiIzmeni.setOnClickListener(new SaveItemListener(this, izborKolicina, izborIznos, quantityText, cenaKom2, nazivIzbora,
                aktivnaLista2, id2, dialog));
        dugmenceIzaberiObrisi = dialog.findViewById(R.id.bmessageDialogObrisi);
        dugmenceIzaberiObrisi.setOnClickListener(new DeleteItemListener(this, id2, dialog));
        dugmenceIzaberiKorpa = dialog.findViewById(R.id.bmessageDialogKorpa);
        dugmenceIzaberiKorpaIzbaci = dialog.findViewById(R.id.bmessageDialogKorpaIzbaci);
        // State 0 shows only the move-to-cart button and state 1 only the remove button. INVISIBLE
        // keeps both buttons' space, and any other state keeps the layout's defaults.
        if (aktivnaLista2 == 0) {
            dugmenceIzaberiKorpa.setVisibility(View.VISIBLE);
            dugmenceIzaberiKorpaIzbaci.setVisibility(View.INVISIBLE);
        } else if (aktivnaLista2 == 1) {
            dugmenceIzaberiKorpa.setVisibility(View.INVISIBLE);
            dugmenceIzaberiKorpaIzbaci.setVisibility(View.VISIBLE);
        }
        dugmenceIzaberiKorpa.setOnClickListener(new MoveToCartListener(this, id2, dialog));
        dugmenceIzaberiKorpaIzbaci.setOnClickListener(new RemoveFromCartListener(this, id2, dialog));

        dialog.show();
    }

    /**
     * Forces full screen on the host window, inflates the list layout, binds the views used
     * elsewhere and attaches the row, delete-all and add listeners. Data is loaded later, in
     * onStart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(R.layout.layout_lista_shop, container, false);

        totalText = view.findViewById(R.id.textCenaUkupno);
        cartTotalText = view.findViewById(R.id.textCenaKorpa);
        nameInput = view.findViewById(R.id.editTextNaziv);
        priceInput = view.findViewById(R.id.editTextCenaKom);
        quantityInput = view.findViewById(R.id.editTextBrKom);
        deleteButton = view.findViewById(R.id.btnObrisi);
        addButton = view.findViewById(R.id.btnDodaj);
        listView = view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new ItemClickListener(this));
        deleteButton.setOnClickListener(new DeleteAllListener(this));
        addButton.setOnClickListener(new AddItemListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data source is created with the activity as context and opened before any view
        // exists.
        dataManager = new ShopDataSource(getActivity());
        dataManager.open();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reopened because onPause closes it; the list is then loaded into the views bound in
        // onCreateView.
        dataManager.open();
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the data source; a later onStart reopens it.
        dataManager.close();
    }
}

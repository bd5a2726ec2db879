/*
 * Works through the shopping-list screen. Items are added from three text fields, with a dialog
 * when a field is empty. An item is edited in a dialog, moved into and out of the cart, and
 * deleted on its own or with everything else. The totals read "all / in cart". root is set once
 * the fragment's view exists, and the helpers read it. The latest dialog is fetched from
 * ShadowDialog, and its views are searched through its decor view.
 */
package com.welrilia.dmbosna.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilia.dmbosna.R;
import com.welrilia.dmbosna.database.ShopDataSource;
import com.welrilia.dmbosna.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

	private View root;

	/**
	 * The decor view holds the dialog's content, so text() and click() can search a dialog the
	 * same way they search root.
	 */
	private static View of(Dialog dialog) {
		return dialog.getWindow().getDecorView();
	}

	private String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private void click(View parent, int id) {
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills name, price per piece and count, then presses add; an empty field leads to a message
	 * dialog instead of a new row.
	 */
	private void add(String name, String price, String quantity) {
		((TextView) root.findViewById(R.id.editTextNaziv)).setText(name);
		((TextView) root.findViewById(R.id.editTextCenaKom)).setText(price);
		((TextView) root.findViewById(R.id.editTextBrKom)).setText(quantity);
		click(root, R.id.btnDodaj);
	}

	/**
	 * Total of the whole list, then total of the items in the cart.
	 */
	private String totals() {
		return text(root, R.id.textCenaUkupno) + " / " + text(root, R.id.textCenaKorpa);
	}

	private ListView list() {
		return (ListView) root.findViewById(android.R.id.list);
	}

	/** Taps row position and returns the edit dialog. */
	private Dialog edit(int position) {
		shadowOf(list()).performItemClick(position);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Clicks a dialog button, idles, then requires the dialog to be dismissed and the toast to
	 * match.
	 */
	private void press(Dialog dialog, int id, String toast) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addEditCartDeleteAndDeleteAllWithTotals() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ShopFragment fragment = new ShopFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "Shop").commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		root = fragment.getView();
		assertEquals("0.00 KM / 0.00 KM", totals());

		// The count is left empty, so the "all fields" dialog appears; its button only closes it,
		// and nothing is added.
		add("Hljeb", "1,20", "");
		Dialog missing = ShadowDialog.getLatestDialog();
		assertEquals("Sva polja|Unesite naziv, cijenu i broj komada.", text(of(missing), R.id.dialogNaslovFix) + "|" + text(of(missing), R.id.txtDialogPoruka));
		click(of(missing), R.id.bmessageDialogRefresh);
		assertFalse(missing.isShowing());
		assertEquals(0, list().getAdapter().getCount());

		// Both a comma and a dot are accepted as the decimal sign: 1,20 × 3 = 3.60 and 2.50 × 2 =
		// 5.00, giving 8.60. The fields are cleared after each add.
		add("Hljeb", "1,20", "3");
		add("Mlijeko", "2.50", "2");
		assertEquals("", text(root, R.id.editTextNaziv));
		assertEquals("8.60 KM / 0.00 KM", totals());
		View row = list().getAdapter().getView(0, null, list());
		assertEquals("Hljeb|Broj komada: 3|Cijena po komadu: 1.20 KM|Ukupno: 3.60 KM", text(row, R.id.txtNazivProizvoda) + "|"
				+ text(row, R.id.txtBrojKomada) + "|" + text(row, R.id.txtCenaPoKom) + "|" + text(row, R.id.txtCenaUkupno));
		// An item outside the cart shows the unchecked icon.
		assertEquals(R.drawable.btn_check_no, shadowOf(((ImageView) row.findViewById(R.id.ivSlikaAdd)).getDrawable()).getCreatedFromResId());

		Dialog dialog = edit(0);
		// The edit dialog shows the stored price with a dot, "1.20", and the button to take the
		// item out of the cart is hidden while it is not in the cart.
		assertEquals("Hljeb|1.20|3", text(of(dialog), R.id.editTextNazivD) + "|" + text(of(dialog), R.id.editTextCenaKomD) + "|" + text(of(dialog), R.id.editTextBrKomD));
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.bmessageDialogKorpaIzbaci).getVisibility());
		((TextView) dialog.findViewById(R.id.editTextBrKomD)).setText("5");
		// Changing the count to 5 gives 1.20 × 5 = 6.00, so the list total becomes 6.00 + 5.00 =
		// 11.00.
		press(dialog, R.id.bmessageDialogIzmeni, "Artikal izmijenjen.");
		assertEquals("11.00 KM / 0.00 KM", totals());

		// Putting Hljeb in the cart adds its 6.00 to the cart total and switches its row to the
		// checked icon.
		press(edit(0), R.id.bmessageDialogKorpa, "Artikal ubačen u korpu.");
		assertEquals("11.00 KM / 6.00 KM", totals());
		row = list().getAdapter().getView(0, null, list());
		assertEquals(R.drawable.btn_check, shadowOf(((ImageView) row.findViewById(R.id.ivSlikaAdd)).getDrawable()).getCreatedFromResId());
		dialog = edit(0);
		// Once the item is in the cart, its add-to-cart button is hidden, and taking it out
		// returns the cart total to 0.00.
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.bmessageDialogKorpa).getVisibility());
		press(dialog, R.id.bmessageDialogKorpaIzbaci, "Artikal izbačen iz korpe.");
		assertEquals("11.00 KM / 0.00 KM", totals());

		// Row 1 is Mlijeko. Closing its dialog changes nothing; deleting it leaves one row and a
		// total of 6.00.
		dialog = edit(1);
		click(of(dialog), R.id.bmessageDialogZatvori);
		assertFalse(dialog.isShowing());
		press(edit(1), R.id.bmessageDialogObrisi, "Artikal obrisan.");
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("6.00 KM / 0.00 KM", totals());

		// Deleting everything asks for confirmation first. "Ne" keeps the list, and "Da" empties
		// both the list and the database table.
		click(root, R.id.btnObrisi);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Brisanje|Da|Ne", text(of(dialog), R.id.dialogNaslovFix) + "|" + text(of(dialog), R.id.bmessageDialogRefresh) + "|" + text(of(dialog), R.id.bmessageDialogClose));
		click(of(dialog), R.id.bmessageDialogClose);
		assertFalse(dialog.isShowing());
		assertEquals(1, list().getAdapter().getCount());
		click(root, R.id.btnObrisi);
		click(of(ShadowDialog.getLatestDialog()), R.id.bmessageDialogRefresh);
		assertEquals(0, list().getAdapter().getCount());
		assertEquals("0.00 KM / 0.00 KM", totals());
		ShopDataSource db = new ShopDataSource(RuntimeEnvironment.getApplication());
		db.open();
		assertEquals(0, db.getAllShopItems().size());
		db.close();
	}
}

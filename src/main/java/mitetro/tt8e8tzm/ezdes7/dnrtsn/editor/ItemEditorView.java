/*
 * Builds an item-editing panel inside a given parent view and relays user edits to one
 * ToolCallback. The constructor inflates the layout, binds a search field, a horizontal font list,
 * three toggle buttons and a quantity field, then installs listeners; setTool pushes state the
 * other way, into the widgets. Each listener funnels into a dispatch method that forwards to the
 * callback only once setToolCallback has supplied one, so edits made before that are dropped. Most
 * user actions also hide the soft keyboard.
 */
package mitetro.tt8e8tzm.ezdes7.dnrtsn.editor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.account.AppResourceIds;
import app.feature.account.LayoutResourceIds;
import app.editor.core.drawing.FontFamily;
import app.editor.core.drawing.views.ToolListener;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import framework.core.app.impl.StringDecoder;

public final class ItemEditorView implements ToolListener {
   public final Context context;
   /**
    * Null until setToolCallback runs; every dispatch method checks it before use.
    */
   public ToolCallback listener;
   public final EditText searchInput;
   public final RecyclerView unitList;
   public final MaterialButton strikeButton;
   public final MaterialButton flagButton;
   public final MaterialButton toggleButton;
   public final EditText quantityInput;
   /**
    * Holds FontFamily.values() in declaration order and is shared with the list adapter, so an
    * index here is also the adapter position.
    */
   public final List<FontFamily> units;

   /**
    * Sets the widgets from outside state. The watchers from setupListeners are already attached,
    * so setting the search and quantity text fires them and reports those values back through the
    * callback. The font is chosen by its index in units; a font not in the list gives -1. A list
    * with no adapter throws.
    */
   @Override
   public void setTool(boolean visible, boolean active, boolean enabled, String name, int quantity, FontFamily Typeface) {
      this.toggleButton.setChecked(visible);
      this.flagButton.setChecked(active);
      this.strikeButton.setChecked(enabled);
      this.searchInput.setText(name);
      RecyclerView.Adapter adapter = this.unitList.getAdapter();
      if (adapter == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         ((TypefaceAdapter) adapter).setSelectedPosition(this.units.indexOf(Typeface));
         this.quantityInput.setText(StringDecoder.decode(""));
      }
   }

   public final void setupListeners() {
      this.searchInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            ItemEditorView.this.dispatchSearch(s.toString());
         }
      });
      this.searchInput.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChange(this, v, hasFocus));
      // Orientation 0 lays the fonts out horizontally, not reversed.
      this.unitList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));

      // forwards the font chosen in the list to the callback
      final class UnitSelection extends Lambda<Unit> implements Function1<Object, Unit> {
         public UnitSelection() {
            super(1);
         }

         public final void selectUnit(FontFamily Typeface) {
            ItemEditorView.this.dispatchUnitSelected(Typeface);
            ItemEditorView.this.hideKeyboard();
         }

         @Override
         public Unit invoke(Object o) {
            this.selectUnit((FontFamily) o);
            return Unit.INSTANCE;
         }
      }
      // Passing the same units list keeps adapter positions equal to the indexOf used in setTool.
      TypefaceAdapter adapter = new TypefaceAdapter(this.context, this.units, new UnitSelection());
      this.unitList.setAdapter(adapter);
      this.strikeButton.setOnClickListener(v -> onStrikeClick(this, v));
      this.flagButton.setOnClickListener(v -> onFlagClick(this, v));
      this.toggleButton.setOnClickListener(v -> onToggleClick(this, v));
      this.quantityInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            // Parsing examples: "42" gives 42, while "" or "4x" falls back to 1; "-5" parses and
            // is passed on unchanged.
            String quantityText = ItemEditorView.this.quantityInput.getText().toString();
            int value = 1;

            try {
               value = Integer.parseInt(quantityText);
            } catch (NumberFormatException ignored) {
               // not a number: keep the default of 1
            }

            // values above 300 are capped
            if (value > 300) {
               // Replacing the text re-enters this watcher, so the callback may hear the
               // replacement's value before this call dispatches 300. For "450" the field is
               // rewritten and 300 is sent.
               ItemEditorView.this.quantityInput.setText(StringDecoder.decode(""));
               // Moves the cursor to the end of the replacement text.
               ItemEditorView.this.quantityInput.setSelection(StringDecoder.decode("").length());
               value = 300;
            }

            ItemEditorView.this.dispatchQuantity(value);
         }
      });
   }

   /**
    * Only losing focus hides the keyboard; gaining focus does nothing.
    */
   public static final void onSearchFocusChange(ItemEditorView view, View focused, boolean hasFocus) {
      if (!hasFocus) {
         view.hideKeyboard();
      }

   }

   /**
    * Reports the strike button's checked state through dispatchFlag, which calls onToolActive,
    * then hides the keyboard.
    */
   public static final void onStrikeClick(ItemEditorView this$0, View view) {
      if (view == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         this$0.dispatchFlag(((Checkable) view).isChecked());
         this$0.hideKeyboard();
      }
   }

   /**
    * Reports the flag button's checked state through dispatchStrike, which calls onToolEnabled.
    */
   public static final void onFlagClick(ItemEditorView this$0, View view) {
      if (view == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         this$0.dispatchStrike(((Checkable) view).isChecked());
         this$0.hideKeyboard();
      }
   }

   /**
    * Reports the toggle button's checked state as visibility.
    */
   public static final void onToggleClick(ItemEditorView this$0, View view) {
      if (view == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         this$0.dispatchVisible(((Checkable) view).isChecked());
         this$0.hideKeyboard();
      }
   }

   /**
    * Each dispatch method is a no-op when no callback is set.
    */
   public final void dispatchVisible(boolean visible) {
      ToolCallback it = this.listener;
      if (it != null) {
         it.onToolVisible(visible);
      }

   }

   public final void dispatchStrike(boolean enabled) {
      ToolCallback it = this.listener;
      if (it != null) {
         it.onToolEnabled(enabled);
      }

   }

   public final void dispatchFlag(boolean active) {
      ToolCallback it = this.listener;
      if (it != null) {
         it.onToolActive(active);
      }

   }

   public final void dispatchUnitSelected(FontFamily Typeface) {
      ToolCallback it = this.listener;
      if (it != null) {
         it.onToolChange(Typeface);
      }

   }

   public final void dispatchSearch(String name) {
      ToolCallback it = this.listener;
      if (it != null) {
         it.onToolName(name);
      }

   }

   public final void dispatchQuantity(int quantity) {
      ToolCallback it = this.listener;
      if (it != null) {
         it.onToolSize(quantity);
      }

   }

   /**
    * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The search field's window token serves for
    * every field in this panel, since they share one window. A missing service throws.
    */
   public final void hideKeyboard() {
      Object systemService = this.context.getSystemService(StringDecoder.decode(""));
      if (systemService == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      } else {
         InputMethodManager imm = (InputMethodManager) systemService;
         imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 2);
      }
   }

   /**
    * The order matters: units must exist before setupListeners builds the adapter, and the
    * quantity text is set before its watcher is attached, so nothing is dispatched during
    * construction. Focus goes to the search field last.
    */
   public ItemEditorView(ViewGroup root) {
      this.context = root.getContext();
      View view = LayoutInflater.from(this.context).inflate(LayoutResourceIds.item_editor_view, root);
      this.searchInput = (EditText) view.findViewById(AppResourceIds.search_input);
      this.unitList = (RecyclerView) view.findViewById(AppResourceIds.unit_list);
      this.strikeButton = (MaterialButton) view.findViewById(AppResourceIds.strike_button);
      this.flagButton = (MaterialButton) view.findViewById(AppResourceIds.flag_button);
      this.toggleButton = (MaterialButton) view.findViewById(AppResourceIds.toggle_button);
      this.quantityInput = (EditText) view.findViewById(AppResourceIds.quantity_input);
      this.quantityInput.setText(StringDecoder.decode(""));
      // paint flag 8 underlines the button label
      this.strikeButton.setPaintFlags(this.strikeButton.getPaintFlags() | 8);
      this.units = ArraysKt.toList(FontFamily.values());
      this.setupListeners();
      this.searchInput.requestFocus();
   }

   @Override
   public void setToolCallback(ToolCallback listener) {
      this.listener = listener;
   }

   /**
    * These static helpers let outside callers reach the private-style behaviour; each just
    * forwards to the matching instance method or field.
    */
   public static final void notifyUnitSelected(ItemEditorView itemEditorView, FontFamily fontFamily) {
      itemEditorView.dispatchUnitSelected(fontFamily);
   }

   public static final EditText quantityInputOf(ItemEditorView itemEditorView) {
      return itemEditorView.quantityInput;
   }

   public static final void hideKeyboardOf(ItemEditorView itemEditorView) {
      itemEditorView.hideKeyboard();
   }

   public static final void notifyQuantity(ItemEditorView itemEditorView, int quantity) {
      itemEditorView.dispatchQuantity(quantity);
   }

   public static final void notifySearch(ItemEditorView itemEditorView, String name) {
      itemEditorView.dispatchSearch(name);
   }
}

/*
 * Rebuilds the layout-to-binding lookup that DataBindingUtil calls, using reflection in place of
 * generated tables. getDataBinder turns a layout resource name into a binding class name and calls
 * that class's static bind method. getLayoutId reads a root view tag back into a layout id, and
 * convertBrIdToString turns a BR id back into its field name. No state is kept between calls.
 */
package android.databinding;

import android.view.View;

import chat.friendsapp.R;

/**
 * What the data-binding compiler would generate: the layout id to binding class map that
 * DataBindingUtil (library 1.3.1) asks for. The binding of layout "item_my_best" is
 * chat.friendsapp.databinding.ItemMyBestBinding, and its root carries the tag
 * "layout/item_my_best_0".
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    /**
     * Builds the class name from the layout's entry name. For example, "item_my_best" splits into
     * "item", "my" and "best", which become "ItemMyBest" and then
     * chat.friendsapp.databinding.ItemMyBestBinding. Every underscore-separated segment must be
     * non-empty, or charAt(0) throws.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder("chat.friendsapp.databinding.");
        for (String part : name.split("_")) {
            className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        // If the binding class is missing, the method returns null. Any other reflective failure
        // is rethrown unchecked, carrying the cause when there is one, such as an exception thrown
        // inside bind.
        try {
            return (ViewDataBinding) Class.forName(className.append("Binding").toString())
                    .getMethod("bind", View.class, DataBindingComponent.class).invoke(null, view, bindingComponent);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // Only tags shaped like "layout/NAME_0" are read; any other tag, including null, gives 0.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Index 7 skips "layout/", and length minus 2 drops "_0". For example,
            // "layout/item_my_best_0" reads the field R.layout.item_my_best. If no field has that
            // name, the result is 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    String convertBrIdToString(int id) {
        // getFields also lists the public fields inherited from the library BR, so both sets of
        // ids are searched. The first field holding the id wins, and null means no field matched.
        for (java.lang.reflect.Field field : chat.friendsapp.BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}

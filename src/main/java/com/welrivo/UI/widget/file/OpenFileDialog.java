/*
 * Lets the user browse directories in a ListView and pick a file whose name ends with one of the
 * given extensions. getDir rebuilds two parallel lists, item for the visible row text and path for
 * the full path of each row, and installs a new adapter over item. onItemClick looks up a row's
 * path by its position: it descends into readable directories, warns about unreadable ones, and
 * for a file it dismisses the dialog and reports the file's absolute path to the listener. The
 * root defaults to external storage, and setSelectedPath replaces the root and relists.
 */
package com.welrivo.UI.widget.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class OpenFileDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Directories other than the root get two leading shortcut rows that point to the root and to
     * the parent.
     */
    private String root;
    private ArrayList<String> path = null;
    private TextView myPath;
    private ArrayList<String> item = null;
    private Activity _context;
    private String _SelectedPath;
    private Vector<String> filters;
    private ListView _listView;
    private FileSelectedListener selectedPathListener;


    public OpenFileDialog(Activity activity, String root,
                          FileSelectedListener selectedPathListener, Vector<String> filter) {
        super(activity);
        this._context = activity;
        this.selectedPathListener = selectedPathListener;
        filters = filter;
        // A null or empty root falls back to the external storage path.
        if (root != null && root.length() > 0)
            this.root = root;
        else
            this.root = Environment.getExternalStorageDirectory().getPath();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_file_explorer);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        LinearLayout llDialogFileExplorer = (LinearLayout) findViewById(R.id.llDialogFileExplorer);
        Display display = activity.getWindowManager().getDefaultDisplay();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llDialogFileExplorer
                .getLayoutParams();
        // The container is stretched to the full display height.
        lp.height = display.getHeight();

        _listView = (ListView) findViewById(R.id.lvFileExplorer);
        _listView.setOnItemClickListener(this);
        myPath = (TextView) findViewById(R.id.lblpath);

        getDir(this.root);
    }

    private void getDir(String dirPath) {
        // Both lists are replaced on each call, and the adapter is rebuilt over the new item list.
        myPath.setText("Location: " + dirPath);

        item = new ArrayList<String>();
        path = new ArrayList<String>();

        File f = new File(dirPath);
        File[] files = f.listFiles();
        // listFiles returns null for a non-directory or on an I/O error; using an empty array
        // leaves only the navigation rows.
        if (files == null)
            files = new File[0];

        // For example, with root /sdcard and dirPath /sdcard/a/b, rows 0 and 1 are /sdcard and
        // "../", and "../" maps to /sdcard/a.
        if (!dirPath.equals(root)) {
            item.add(root);
            path.add(root);
            item.add("../");
            path.add(f.getParent());

        }

        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Hidden or unreadable entries are skipped; directories always appear with a "/"
            // suffix, while files appear only if they pass the extension filter.
            if ((!file.isHidden()) && file.canRead()) {
                String name = file.getName();
                // item and path are kept in step, so a row's position gives its path
                if (file.isDirectory()) {
                    path.add(file.getPath());
                    item.add(name + "/");
                } else if (!filtered(name)) {
                    path.add(file.getPath());
                    item.add(name);
                }
            }
        }

        FileAdapter fileList = new FileAdapter(getContext());
        _listView.setAdapter(fileList);

    }

    // returns true when the name matches none of the accepted extensions
    private boolean filtered(String fname) {
        // The match ignores case, so "Photo.JPG" with the filter ".jpg" returns false and is
        // listed; with an empty filter vector every file returns true and is hidden.
        fname = fname.toLowerCase();
        for (String filter : filters) {
            if (fname.endsWith(filter.toLowerCase()))
                return false;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // Because item and path grow together, the clicked position indexes the matching path.
        File file = new File(path.get(position));

        if (file.isDirectory()) {
            if (file.canRead())
                getDir(path.get(position));

            else {
                new AlertDialog.Builder(getContext())
                        .setIcon(R.drawable.ic_launcher)
                        .setTitle(
                                "[" + file.getName() + "] folder can't be read!")
                        .setPositiveButton("OK", null).show();
            }
        } else {
            // The dialog is dismissed before the listener is called.
            dismiss();
            if (selectedPathListener != null)
                selectedPathListener.OnFileSelect(file.getAbsolutePath());
        }
    }

    public String getSelectedPath() {
        return _SelectedPath;
    }

    public void setSelectedPath(String _SelectedPath) {
        // The chosen path becomes the new root, so its listing has no shortcut rows.
        root = _SelectedPath;
        this._SelectedPath = _SelectedPath;
        getDir(root);
    }

    public interface FileSelectedListener {
        void OnFileSelect(String filePath);
    }

    /**
     * Each call to getView inflates a new row and sets its text from item at that position.
     */
    private class FileAdapter extends ArrayAdapter {
        public FileAdapter(Context context) {
            super(context, R.layout.dialog_file_explorer_row, item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = _context.getLayoutInflater().inflate(
                    R.layout.dialog_file_explorer_row, null);
            TextView lblItemPath = (TextView) row.findViewById(R.id.lblItemPath);
            lblItemPath.setText(item.get(position));
            return row;
        }
    }
}

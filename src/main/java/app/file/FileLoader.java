/*
 * BaseLoader specialised to File, passing the given file straight to the superclass.
 */
package app.file;

import java.io.File;

import loader.BaseLoader;

public class FileLoader extends BaseLoader<File> {

    public FileLoader(final File file) {
        super(file);
    }
}

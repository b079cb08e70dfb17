/*
 * A ValueHolder specialized to File, passing the given file to its superclass unchanged.
 */
package app.files;

import data.ValueHolder;

import java.io.File;

public class FileHolder extends ValueHolder<File> {

    public FileHolder(File data) {
        super(data);
    }
}

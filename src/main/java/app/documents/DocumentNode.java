/*
 * Abstract file-like node with a name, a directory test, a size, a child listing and deletion, so
 * that tree walks can be written once against it and run on any subclass, such as TreeDocument.
 */
package app.documents;

public abstract class DocumentNode {
    public abstract String getName();
    public abstract boolean isDirectory();
    public abstract long getLength();
    public abstract DocumentNode[] listFiles();
    public abstract boolean delete();
}

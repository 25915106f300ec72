package data;

public final class RepositoryHolder {
    public static final Repository instance = new Repository();
}

package app.theme;

/**
 * Checks names the user gives to files.
 */
public final class FileNameValidator {
    private FileNameValidator() {
    }

    /**
     * A name is valid when it holds none of the characters file systems reserve.
     */
    public static boolean isValid(String name) {
        return !name.matches(".*[\\\\/:*?\"<>|].*");
    }
}

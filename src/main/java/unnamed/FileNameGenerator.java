package unnamed;

/**
 * Names must be legal file names and stay stable per URI.
 */
public interface FileNameGenerator {

    /** Generates unique file name for the given URI */
    String generateName(String imageUri);

}

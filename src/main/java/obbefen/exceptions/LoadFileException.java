package obbefen.exceptions;

/**
 * Exception personnalisée renvoyée si le fichier XML n'a pas pu être chargé
 */
public final class LoadFileException extends Exception{
    /**
     * Carries only a message; the exception has no cause attached.
     */
    public LoadFileException(String msg) {
        super(msg);
    }
}

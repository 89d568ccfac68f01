package obbefen.exceptions;

/**
 * Exception personnalisée renvoyée si le fichier Backup ne peut pas être chargé
 */
public final class NoBackupFileException extends Exception{
    /**
     * Carries only a message; the exception has no cause attached.
     */
    public NoBackupFileException(String msg) {
        super(msg);
    }
}

/*
 * Holds an operation outcome: SUCCESS with an optional value, or ERROR carrying a Throwable. The
 * public constructors fix the status, while the package-private one accepts any combination.
 */
package app.core;

public class Resource<T> {
    public enum Status2 {SUCCESS, ERROR};

    private Status2 status;
    private T value;
    private Throwable error;

    Resource(Status2 status, T value, Throwable error){
        this.status = status;
        this.value = value;
        this.error = error;
    }

    public T getValue() {
        return value;
    }

    public Throwable getError(){
        return error;
    }

    public Status2 getStatus() {
        return status;
    }

    public Resource(){
        this(Status2.SUCCESS, null, null);
    }

    public Resource(T value) {
        this(Status2.SUCCESS,value, null);
    }

    public Resource(Throwable error) {
        this(Status2.ERROR, null, error);
    }


}

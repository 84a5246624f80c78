/*
 * Describes one parameter: id and concepto come from the constructor, and the surface id, bounds,
 * step and opcional flag have only getters.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

public class Parameter {

    private long id;
    private String concepto;
    private long idSuperficie;
    private Double max;
    private Double min;
    private Double step;
    private int opcional;

    public Parameter(long id, String concepto) {
        this.id = id;
        this.concepto = concepto;
    }

    public long getId() {
        return id;
    }

    public String getConcepto() {
        return concepto;
    }

    public long getIdSuperficie() {
        return idSuperficie;
    }

    /**
     * Null bounds read as 0 and a null step as 1, so these three getters never return null.
     */
    public Double getMax() {
        return max != null ? max : 0;
    }

    public Double getMin() {
        return min != null ? min : 0;
    }

    public Double getStep() {
        return step != null ? step : 1;
    }

    public int getOptional() {
        return opcional;
    }

}

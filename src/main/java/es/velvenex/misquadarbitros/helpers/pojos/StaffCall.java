package es.velvenex.misquadarbitros.helpers.pojos;

/**
 * Has no members in this form.
 */
public class StaffCall {
}

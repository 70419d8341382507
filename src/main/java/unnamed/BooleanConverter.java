package unnamed;

/**
 * Flag read and written as "yes"/"no", like YesNoConverter; a class of its own so that mappers
 * naming it keep their own converter type.
 */
public class BooleanConverter extends YesNoConverter {
}

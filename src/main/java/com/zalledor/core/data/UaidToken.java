package com.zalledor.core.data;

/**
 * UAID and its token as tuple object.
 *
 *
 */
public class UaidToken
{
    /**
     * Shared preferences key for UAID value.
     */
    public static final String SHARED_KEY_UAID = "uaid";

    /**
     * Shared preferences key for token value.
     */
    public static final String SHARED_KEY_TOKEN = "token";   
    /** The UAID value. */
    private final long m_uaid;

    /** The token of the related UAID. */
    private final String m_uaidToken;

    /**
     * Creates a new instance of the this class.
     *
     * @param _uaid
     *      UAID value
     * @param _uaidToken
     *      token of the related UAID
     */
    public UaidToken(final long _uaid, final String _uaidToken)
    {
        super();
        // Both fields are final, so the pair cannot change after construction. A null token is
        // stored as given.
        this.m_uaid = _uaid;
        this.m_uaidToken = _uaidToken;
    }

    /**
     * Getter for UAID.
     *
     * @return UAID
     */
    public long getUaid()
    {
        return m_uaid;
    }

    /**
     * Getter for token.
     *
     * @return token value
     */
    public String getUaidToken()
    {
        return m_uaidToken;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
      // Format is "uaid: <uaid>:<token>", for example "uaid: 42:abc".
      return new StringBuffer().append("uaid: " + m_uaid + ":" + m_uaidToken).toString();
    }
}

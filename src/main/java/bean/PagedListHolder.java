package bean;

import java.io.Serializable;

/**
 * Paging state of a list page: the row count, the page shown (from 0) and the rows a page.
 */
public class PagedListHolder implements Serializable
{
    private static final long serialVersionUID = -6419528290498432185L;

    private int nrOfElements;
    private int page;
    private int pageSize;

    public int getNrOfElements()
    {
        return this.nrOfElements;
    }

    public void setNrOfElements(int nrOfElements)
    {
        this.nrOfElements=nrOfElements;
    }

    public int getPage()
    {
        return this.page;
    }

    public void setPage(int page)
    {
        this.page=page;
    }

    public int getPageSize()
    {
        return this.pageSize;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize=pageSize;
    }

    public int getPageCount()
    {
        return pageSize == 0 ? 0 : (nrOfElements + pageSize - 1) / pageSize;
    }
}
